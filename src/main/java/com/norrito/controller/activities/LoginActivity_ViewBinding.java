/*
 * Attaches the login screen's password field, layout, logo image, login button handler and
 * wrong-password text to a LoginActivity, and removes the view part again on unbind. LoginActivity
 * extends AppCompatActivity directly, so unlike the other activity bindings this one has no parent
 * binding. It implements Unbinder itself, and its unbind calls no super.
 */
package com.norrito.controller.activities;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296545;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up from the decor view, which requires setContentView to have run.
    // LoginActivity.onCreate calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'inputPassword'", EditText.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.imgLogoTitle = Utils.findRequiredViewAsType(source, R.id.logo_title_img, "field 'imgLogoTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLoginClick'");
    view2131296545 = view;
    // The debouncing listener drops taps that repeat in quick succession, so a fast double press
    // runs onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });

    Context context = source.getContext();
    target.wrongPass = context.getResources().getString(R.string.wrong_password);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPassword = null;
    target.coordinatorLayout = null;
    target.imgLogoTitle = null;

    // Removing the listener drops the activity reference it holds through the captured target.
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
  }
}
