/*
 * Guards entry to the main screen with a password. onCreate lays out the screen, injects
 * dependencies and binds views. If the settings provider accepts "0000", the field is prefilled
 * with it and shown unmasked. Pressing login hides the keyboard and checks the entered text. A
 * wrong password shows a long snackbar; a correct one opens MainActivity and finishes this screen,
 * so Back does not return to it.
 */
package com.norrito.controller.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.SettingsProvider;
import com.norrito.core.application.AvaApplication;
import com.norrito.utils.DefaultConfigurationLoader;
import com.norrito.utils.LocaleUtil;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity{

    @BindView(R.id.password_input)
    protected EditText inputPassword;
    @BindView(R.id.coordinator_layout)
    protected CoordinatorLayout coordinatorLayout;
    @BindString(R.string.wrong_password)
    protected String wrongPass;
    @BindView(R.id.logo_title_img)
    protected ImageView imgLogoTitle;
    @Inject
    protected SettingsProvider settingsProvider;
    @Inject
    protected DefaultConfigurationLoader loader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must come before the password check below, because settingsProvider is null
        // until then.
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);
        ButterKnife.bind(this);
        if (settingsProvider.checkPassword("0000")) {
            inputPassword.setText("0000");
            // Removing the transformation method shows the digits as typed instead of masking
            // them.
            inputPassword.setTransformationMethod(null);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Hands the context returned by LocaleUtil to the base activity, so resources resolve
        // through that context from the start.
        super.attachBaseContext(LocaleUtil.onAttach(newBase));
    }

    @OnClick(R.id.login_btn)
    protected void onLoginClick(View v) {
        String password = inputPassword.getText().toString();
        // getCurrentFocus returns null when no view has focus, and then there is no keyboard to
        // hide.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (!settingsProvider.checkPassword(password)) {
            showSnackMessage(wrongPass);
            return;
        }
        // The dialog is shown and dismissed within the same click, immediately before the switch
        // to the main screen.
        ProgressDialog progressDialog = ProgressDialog.show(this,
                getResources().getString(R.string.loading),
                "");
        onSetupFinished(progressDialog);
    }

    private Object onSetupFinished(ProgressDialog progressDialog) {
        progressDialog.dismiss();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack after MainActivity has been
        // started.
        finish();
        return null;
    }

    protected void showSnackMessage(String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }
}
