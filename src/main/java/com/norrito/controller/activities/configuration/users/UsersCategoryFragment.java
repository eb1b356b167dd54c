/*
 * Shows one user category as read-only fields: its name in a text input, and its arming and
 * disarming flags in checkboxes. The category comes through setCategory before the view is
 * created, or from the saved state under KEY_USER_CATEGORY after the fragment is recreated.
 * onCreateView restores it, injects dependencies and binds the views; onViewCreated then fills and
 * disables all six views. onSaveInstanceState stores the category, and onDestroyView releases the
 * bindings.
 */
package com.norrito.controller.activities.configuration.users;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrito.R;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class UsersCategoryFragment extends Fragment {
    @Inject
    protected ConfigurationManager configurationManager;

    @Inject
    protected ViewUtil viewUtil;

    @BindView(R.id.users_category_textview)
    TextView usersCategoryTextview;

    @BindView(R.id.users_category_input)
    EditText usersCategoryInput;

    @BindView(R.id.arming_textview)
    TextView armingTextview;

    @BindView(R.id.arming_checkbox)
    CheckBox armingCheckbox;

    @BindView(R.id.disarming_textview)
    TextView disarmingTextview;

    @BindView(R.id.disarming_checkbox)
    CheckBox disarmingCheckbox;

    private Unbinder bind;

    private static final String KEY_USER_CATEGORY = "user_category";

    private UserCategoryEnume user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_users_cataloge, container, false);
        // A category already set through setCategory wins over the saved one. The saved enum is
        // read back as a Serializable, which every enum supports.
        if (user == null && savedInstanceState != null) {
            user = (UserCategoryEnume) savedInstanceState.getSerializable(KEY_USER_CATEGORY);
        }
        AvaApplication.getAvaApplication(getContext())
                .getSingleComponent()
                .inject(this);
        // The Unbinder is kept so that onDestroyView can release these view references.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the views are available here; user must be non-null by this
        // point.
        setup();

    }


    private void setup() {
        setupInput();

        List<View> views = Arrays.asList(usersCategoryTextview, usersCategoryInput, armingTextview,
                armingCheckbox, disarmingTextview, disarmingCheckbox);

        disableView(views);
    }

    private void setupInput() {
        // setText with an int loads the string resource, so the field shows the category's display
        // name; for example, ADMIN shows R.string.user_admin.
        usersCategoryInput.setText(user.getResId());
        armingCheckbox.setChecked(user.isArming());
        disarmingCheckbox.setChecked(user.isDisarming());
    }

    /**
     * Unlike UsersCatalogActivity, only setEnabled is changed here, so the views keep full
     * opacity.
     */
    private void disableView(Collection<View> viewList) {
        for (View view : viewList) {
            view.setEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the enum lets a fragment that the system recreates without setCategory restore
        // its category in onCreateView.
        outState.putSerializable(KEY_USER_CATEGORY, user);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void setCategory(UserCategoryEnume user) {
        this.user = user;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; this runs once for each created view.
        bind.unbind();
    }
}
