/*
 * Shows a read-only table of arming and disarming rights for the administrator, regular and
 * no-disarm categories; INSTALLER has no checkboxes here. After injection, onCreate finishes when
 * no device type is available. Otherwise setup copies each category's fixed flags from
 * UserCategoryEnume into its checkboxes, then disables and dims all six boxes.
 */
package com.norrito.controller.activities.configuration.users;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrito.R;
import com.norrito.controller.activities.configuration.BaseConfigurationActiviti;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class UsersCatalogActivity extends BaseConfigurationActiviti {

    @Inject
    protected ConfigurationManager configurationManager;

    @Inject
    protected ViewUtil viewUtil;

    @BindView(R.id.checkBoxAdministratorArming)
    CheckBox checkBoxAdministratorArming;

    @BindView(R.id.checkBoxAdministratorDisarming)
    CheckBox checkBoxAdministratorDisarming;

    @BindView(R.id.checkBoxRegularArming)
    CheckBox checkBoxRegularArming;

    @BindView(R.id.checkBoxRegularDisarming)
    CheckBox checkBoxRegularDisarming;

    @BindView(R.id.checkBoxNoDisarmArming)
    CheckBox checkBoxNoDisarmArming;

    @BindView(R.id.checkBoxNoDisarmDisarm)
    CheckBox checkBoxNoDisarmDisarm;

    UserCategoryEnume[] userCategory = new UserCategoryEnume[]{
            UserCategoryEnume.ADMIN, UserCategoryEnume.REGULAR, UserCategoryEnume.NO_DISARM};


    static class ViewHolder {
        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_users;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.categories);
        getSingleComponent().inject(this);
        // When the manager or the device type is missing, setup is skipped and the bound
        // checkboxes keep their layout defaults while the activity finishes.
        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }

        setup();
    }

    @Override
    public void saveData() {

    }


    private void setup() {
        // Values come from the enum constants, not from the device configuration, so every device
        // shows the same states. For example, NO_DISARM shows arming checked and disarming
        // unchecked.
        checkBoxAdministratorArming.setChecked(UserCategoryEnume.ADMIN.isArming());
        checkBoxAdministratorDisarming.setChecked(UserCategoryEnume.ADMIN.isDisarming());
        checkBoxRegularArming.setChecked(UserCategoryEnume.REGULAR.isArming());
        checkBoxRegularDisarming.setChecked(UserCategoryEnume.REGULAR.isDisarming());
        checkBoxNoDisarmArming.setChecked(UserCategoryEnume.NO_DISARM.isArming());
        checkBoxNoDisarmDisarm.setChecked(UserCategoryEnume.NO_DISARM.isDisarming());

        // All six boxes are disabled together, so the rights are shown but cannot be changed.
        List<View> disableList = Arrays.asList(checkBoxAdministratorArming, checkBoxAdministratorDisarming,
                checkBoxRegularArming, checkBoxRegularDisarming,
                checkBoxNoDisarmArming, checkBoxNoDisarmDisarm);

        disableView(disableList);

    }

    /**
     * setEnabled(false) blocks interaction, and alpha 0.4 greys the views out.
     */
    private void disableView(Collection<View> viewList) {
        for (View view : viewList) {
            view.setEnabled(false);
            view.setAlpha(0.4f);
        }
    }


}
