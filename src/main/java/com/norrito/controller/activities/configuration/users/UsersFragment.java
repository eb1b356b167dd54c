/*
 * Edits one user's access code and partition permissions, plus the user category on CPX230NWB
 * devices, writing the changes straight into the UserModel.User passed to setUser. onCreateView
 * injects dependencies and binds views, then onViewCreated runs setup, which fills the code field
 * and both dropdowns from the user and from ConfigurationManager. The code field only ever shows a
 * mask, while a TextWatcher rebuilds the real code in accessCodeText. Edits are checked by
 * validateUserPin and committed by saveData on Enter, on focus loss and on pause. A failed check
 * restores the field through resetPasword.
 */
package com.norrito.controller.activities.configuration.users;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norrito.R;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.inputoutput.PartitionModel;
import pl.obdafen.cpxlib.models.user.UserModel;
import pl.obdafen.cpxlib.users.UserCategory;

public class UsersFragment extends Fragment {


    /**
     * Code length used for every device except CPX230NWB, both as the input's character limit and
     * as userCodeLength.
     */
    public static final int MAX_USER_CODE_SIZE = 7;
    /**
     * The unmasked access code as edited so far; the EditText only ever shows the masked form from
     * getHiddenText.
     */
    protected String accessCodeText;
    @BindString(R.string.and)
    protected String and;
    @BindView(R.id.permissions_drop)
    protected Spinner dropPermissions;
    @BindView(R.id.access_code_input)
    protected EditText inputAccessCode;
    @BindString(R.string.none)
    protected String none;
    @Inject
    protected ViewUtil viewUtil;
    @Inject
    protected ConfigurationManager configurationManager;
    @BindView(R.id.catalog_btn)
    LinearLayout catalogBtn;
    @BindView(R.id.catalog_textview)
    TextView catalogTextView;
    @BindView(R.id.catalog_drop)
    Spinner catalogDrop;
    private Unbinder bind;
    /**
     * Spinner row 3 is the combined both-partitions option built in setupDropDown, and it is
     * forced for admins.
     */
    private static final int FULL_PERMISSIONS = 3;
    private UserModel.User user;
    /**
     * Number of code characters kept: the system option on CPX230NWB, otherwise
     * MAX_USER_CODE_SIZE. getHiddenText and getFinalAccessCode both stop at it.
     */
    private int userCodeLength;
    private TextWatcher textWatcher;
    /**
     * Categories held in the same order as the category spinner rows, so saveData can turn a
     * selected position back into a category.
     */
    private List<UserCategoryEnume> catalogOption;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_users, container, false);
        // Injection runs before binding and before onViewCreated, because setup reads
        // configurationManager and viewUtil.
        AvaApplication.getAvaApplication(getContext()).getSingleComponent().inject(this);
        bind = ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup reads the user field, so setUser must have been called before the view is created.
        setup();
    }

    private void setup() {
        setupInput();
        setupDropDown();
        setupCategoryDropDown();
    }

    private void setupInput() {
        if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
            userCodeLength = configurationManager.getConfiguration().getSystemOptions().getUserCodeLength();
            // The filter lets one character past userCodeLength into the field, and
            // afterTextChanged trims accessCodeText back to userCodeLength.
            inputAccessCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(userCodeLength + 1)});
        } else {
            userCodeLength = MAX_USER_CODE_SIZE;
            inputAccessCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_USER_CODE_SIZE)});
        }
        // Seeds the real code from the stored user and shows it masked.
        accessCodeText = user.getAccessCode();
        inputAccessCode.setText(getHiddenText());
        // The field shows only masked characters; the real code is tracked in accessCodeText
        textWatcher = new TextWatcher() {
            // start and end record where the inserted text landed, so afterTextChanged can put the
            // cursor back after re-masking.
            private int start;
            private int end;
            StringBuilder buildString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Copies accessCodeText and removes from the copy the count characters about to be
                // replaced at start, skipping positions past its end. Example: code "1234" with
                // the second and third masks selected gives start 1 and count 2, so two deletions
                // at 1 leave "14".
                if (isResumed()) {
                    buildString = new StringBuilder(accessCodeText);
                    for (int i = 0; i < count; i++) {
                        if (start < 0) {
                            continue;
                        }
                        if (buildString.length() > start) {
                            buildString.deleteCharAt(start);
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Inserts the count new characters from the visible text into the copy built in
                // beforeTextChanged, clamping start to the copy's length. Example: "1234" with "5"
                // typed at the end gives start 4 and count 1, so the copy becomes "12345" and end
                // becomes 5.
                if (isResumed()) {
                    this.start = start;
                    if (start > buildString.length()) {
                        this.start = buildString.length();
                    }
                    end = this.start + count;
                    buildString.insert(this.start, s.subSequence(start, start + count));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isResumed()) {
                    Log.d("ContentValues", "afterTextChanged");
                    // Commits the rebuilt code and re-masks the field; the watcher is detached
                    // around setText so this change is not fed back into the watcher.
                    accessCodeText = buildString.toString();
                    inputAccessCode.removeTextChangedListener(textWatcher);
                    inputAccessCode.setText(getHiddenText());
                    // The masked text can be shorter than the edit position, so the cursor is
                    // clamped to the field length before setSelection.
                    if (end > inputAccessCode.length()) {
                        end = inputAccessCode.length();
                    }
                    // Drops anything past userCodeLength, such as the one extra character the
                    // length filter allows.
                    if (accessCodeText.length() > userCodeLength) {
                        accessCodeText = accessCodeText.substring(0, userCodeLength);
                    }
                    inputAccessCode.setSelection(end);
                    inputAccessCode.addTextChangedListener(textWatcher);
                }
            }
        };
        inputAccessCode.removeTextChangedListener(textWatcher);
        // Enter key-down commits the code when validateUserPin passes. Otherwise the field is
        // reset with the watcher detached, so the reset text is not read as input. Returning false
        // lets the key go on to default handling.
        inputAccessCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (validateUserPin(v, accessCodeText.toString())) {
                        saveData();
                    } else {
                        inputAccessCode.removeTextChangedListener(textWatcher);
                        resetPasword();
                        inputAccessCode.addTextChangedListener(textWatcher);
                    }
                }
                return false;
            }
        });

        // Gaining focus attaches the watcher so typing updates accessCodeText; any other focus
        // change detaches it, validates the code, then saves or resets.
        inputAccessCode.setOnFocusChangeListener((v, hasFocus) -> {
            if ((inputAccessCode == v) && (hasFocus)) {
                inputAccessCode.addTextChangedListener(textWatcher);
            } else {
                inputAccessCode.removeTextChangedListener(textWatcher);
                if (validateUserPin(v, accessCodeText.toString())) {
                    saveData();
                } else {
                    resetPasword();
                }
            }
        });
    }

    private boolean isAdmin() {
        return user instanceof UserModel.Admin;
    }

    /**
     * A non-admin falls back to an empty code; an admin, whose code cannot pass validation when
     * empty, gets the stored code back in masked form.
     */
    private void resetPasword() {
        if (!(isAdmin())) {
            accessCodeText = "";
            inputAccessCode.setText("");
        } else {
            accessCodeText = user.getAccessCode();
            inputAccessCode.setText(getHiddenText());
        }
    }

    /**
     * Returns one '*' per entered character up to userCodeLength, and on CPX230NWB fills the
     * remaining places with '0'. Example: userCodeLength 6 and code "1234" give "****00" on
     * CPX230NWB and "****" elsewhere; an empty code stays empty.
     */
    private String getHiddenText() {
        if (accessCodeText.isEmpty()) {
            return accessCodeText;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userCodeLength; i++) {
            if (i < accessCodeText.length()) {
                sb.append("*");
            } else if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
                sb.append("0");
            }
        }
        return sb.toString();
    }

    private void setupDropDown() {
        // Needs at least two partitions. The rows are none, the first partition name, the second,
        // and both joined by the 'and' string, matching the indexes from getPermissionByUser and
        // read back in saveData.
        List<PartitionModel.Partition> partitions = configurationManager.getConfiguration().getInputOutputs().getPartitions().getPartitions();
        String[] options = {none, "", "", ""};
        options[1] = partitions.get(0).getName();
        options[2] = partitions.get(1).getName();
        options[3] = options[1] + " " + and + " " + options[2];
        viewUtil.setupDropDown(dropPermissions, options);
        dropPermissions.setSelection(getPermissionByUser(user));
        // Admins are shown with full permissions and the spinner locked.
        if (user instanceof UserModel.Admin) {
            dropPermissions.setSelection(FULL_PERMISSIONS);
            dropPermissions.setEnabled(false);
        }
    }

    private void setupCategoryDropDown() {
        // The category row appears only on CPX230NWB; elsewhere it is hidden and saveData leaves
        // the category untouched.
        if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
            catalogBtn.setVisibility(View.VISIBLE);
            // Admins, whether by type or by category, get a single locked ADMIN option.
            if ((user instanceof UserModel.Admin) || (user.getUserCategory() == UserCategory.ADMIN)) {
                catalogOption = Arrays.asList(UserCategoryEnume.ADMIN);
                String[] options = new String[1];
                options[0] = getString(UserCategoryEnume.ADMIN.getResId());
                viewUtil.setupDropDown(catalogDrop, options);
                catalogDrop.setSelection(0);
                catalogDrop.setEnabled(false);
                catalogDrop.setClickable(false);
                catalogTextView.setEnabled(false);
            } else {
                catalogOption = Arrays.asList(UserCategoryEnume.REGULAR,
                        UserCategoryEnume.NO_DISARM);
                // The selected row is the position of the user's current category in
                // catalogOption; translated labels are built in the same order so the positions
                // line up.
                int userSelectedCatalog = catalogOption.indexOf(UserCategoryEnume.valueOf((user.getUserCategory())));
                List<String> catalogTranslatedOption = new ArrayList<>();
                for (UserCategoryEnume element : catalogOption) {
                    catalogTranslatedOption.add(getString(element.getResId()));
                }
                viewUtil.setupDropDown(catalogDrop, catalogTranslatedOption);
                catalogDrop.setSelection(userSelectedCatalog);
                catalogDrop.setEnabled(true);
                catalogTextView.setEnabled(true);
            }
        } else {
            catalogBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the two partition flags into a spinner row: both give 3, only the second gives 2, only
     * the first gives 1, and neither gives 0.
     */
    public int getPermissionByUser(UserModel.User user) {
        if (user.getPartition1() && user.getPartition2()) {
            return 3;
        }
        if (user.getPartition2()) {
            return 2;
        }
        if (user.getPartition1()) {
            return 1;
        }
        return 0;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen commits a valid code together with the other settings, or resets the
        // field otherwise, so permissions and category are saved only along with a valid code.
        if (validateUserPin(getView(), accessCodeText.toString())) {
            saveData();
        } else {
            inputAccessCode.removeTextChangedListener(textWatcher);
            resetPasword();
        }
        inputAccessCode.removeTextChangedListener(textWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private boolean validateUserPin(View root, String userPin) {
        // No check is needed when the code equals the stored one, or when it is empty for a
        // non-admin. Otherwise it needs at least 4 characters and must not clash with another
        // user, or a Snackbar is shown. Example: an admin who clears the code gets pin_too_short,
        // while a regular user passes.
        if ((!userPin.equals(user.getAccessCode())) && (!"".equals(userPin) || isAdmin())) {
            if (userPin.length() < 4) {
                Snackbar.make(root, R.string.pin_too_short, Snackbar.LENGTH_LONG).show();
                return false;
            }
            if (!isUserPinExist(userPin)) {
                Snackbar.make(root, R.string.invalid_pin_for_user, Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    private boolean isUserPinExist(String userPin) {
        // True means the code is free: every other user and the admin are checked, and the user
        // being edited is skipped by reference comparison.
        for (UserModel.User user : configurationManager.getConfiguration().getUsers().getUsers()) {
            if (user != this.user && isPinReservedByUser(userPin, user)) {
                return false;
            }
        }
        UserModel.Admin admin = configurationManager.getConfiguration().getUsers().getAdmin();
        if (admin != this.user && isPinReservedByUser(userPin, admin)) {
            return false;
        }
        return true;
    }


    boolean isPinReservedByUser(String userPin, UserModel.User user) {
        // A code is taken if it equals the user's code or, when that code parses as an integer, is
        // one above or below it. Example: stored "1234" reserves "1233", "1234" and "1235"; a
        // non-numeric stored code reserves only itself.
        Integer userCode = null;
        try {
            userCode = Integer.parseInt(user.getAccessCode());
        } catch (NumberFormatException e) {
        }
        boolean isNeighborPINCode = userCode != null && (userPin.equals(userCode - 1 + "") || userPin.equals(userCode + 1 + ""));
        return userPin.equals(user.getAccessCode()) || isNeighborPINCode;
    }

    private void saveData() {
        // Writes the spinner state into the user. On CPX230NWB the category is read from
        // catalogOption at the selected position, and null is passed when that position is out of
        // range. Rows 1 and 3 set partition 1; rows 2 and 3 set partition 2.
        int venturePosition = dropPermissions.getSelectedItemPosition();
        if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
            int catalogSelectedPosition = catalogDrop.getSelectedItemPosition();
            UserCategoryEnume userCategoryEnume = null;
            if (catalogSelectedPosition >= 0 && catalogSelectedPosition < catalogDrop.getCount()) {
                userCategoryEnume = catalogOption.get(catalogSelectedPosition);
            }
            user.setUserCategory(UserCategoryEnume.ToBaseUserCategory(userCategoryEnume));
        }
        user.setPartition1(venturePosition == 1 || venturePosition == 3);
        user.setPartition2(venturePosition == 2 || venturePosition == 3);
        String accessCode = getFinalAccessCode();
        // A code shorter than 4 characters is not stored unless it is blank, so the previous code
        // stays in place.
        if (accessCode.length() >= 4 || accessCode.trim().isEmpty())
            user.setAccessCode(accessCode);
    }

    @NonNull
    private String getFinalAccessCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userCodeLength; i++) {
            if (i < accessCodeText.length()) {
                sb.append(accessCodeText.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Must be called before the view is created; edits are written into this same object.
     */
    public void setUser(UserModel.User user) {
        this.user = user;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.catalog_btn)
    public void onViewClicked() {
        // The row opens the category spinner only when the spinner is enabled, so the locked admin
        // row does nothing.
        if (catalogDrop.isEnabled()) {
            catalogDrop.performClick();
        }
    }
}
