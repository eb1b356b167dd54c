/*
 * Looks up the six category checkboxes of UsersCatalogActivity after the parent binding runs. On
 * unbind it releases them before the parent releases its own views. The fields are assigned
 * straight into the activity, so they must not be private. unbind may run only once, because it
 * sets the stored target to null.
 */
package com.norrito.controller.activities.configuration.users;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class UsersCatalogActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private UsersCatalogActivity target;

  @UiThread
  public UsersCatalogActivity_ViewBinding(UsersCatalogActivity target) {
    // Uses the window's decor view as the search root, which needs the content view to be inflated
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersCatalogActivity_ViewBinding(UsersCatalogActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view is not a CheckBox, so the layout must
    // hold all six ids. The quoted field name appears in that error message.
    target.checkBoxAdministratorArming = Utils.findRequiredViewAsType(source, R.id.checkBoxAdministratorArming, "field 'checkBoxAdministratorArming'", CheckBox.class);
    target.checkBoxAdministratorDisarming = Utils.findRequiredViewAsType(source, R.id.checkBoxAdministratorDisarming, "field 'checkBoxAdministratorDisarming'", CheckBox.class);
    target.checkBoxRegularArming = Utils.findRequiredViewAsType(source, R.id.checkBoxRegularArming, "field 'checkBoxRegularArming'", CheckBox.class);
    target.checkBoxRegularDisarming = Utils.findRequiredViewAsType(source, R.id.checkBoxRegularDisarming, "field 'checkBoxRegularDisarming'", CheckBox.class);
    target.checkBoxNoDisarmArming = Utils.findRequiredViewAsType(source, R.id.checkBoxNoDisarmArming, "field 'checkBoxNoDisarmArming'", CheckBox.class);
    target.checkBoxNoDisarmDisarm = Utils.findRequiredViewAsType(source, R.id.checkBoxNoDisarmDisarm, "field 'checkBoxNoDisarmDisarm'", CheckBox.class);
  }

  @Override
  public void unbind() {
    UsersCatalogActivity target = this.target;
    // The first call sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views once the view hierarchy is
    // released.
    target.checkBoxAdministratorArming = null;
    target.checkBoxAdministratorDisarming = null;
    target.checkBoxRegularArming = null;
    target.checkBoxRegularDisarming = null;
    target.checkBoxNoDisarmArming = null;
    target.checkBoxNoDisarmDisarm = null;

    // The parent unbinding runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
