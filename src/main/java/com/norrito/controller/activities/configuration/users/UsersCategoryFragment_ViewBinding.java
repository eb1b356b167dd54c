/*
 * Finds six views in the fragment's layout (a label and text input for the category, and a label
 * and checkbox each for arming and disarming), assigns them to a UsersCategoryFragment's fields,
 * and clears those fields again on unbind. findRequiredViewAsType throws when an id is missing or
 * the view has another type, so the layout must hold all six.
 */
package com.norrito.controller.activities.configuration.users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrito.R;

public class UsersCategoryFragment_ViewBinding implements Unbinder {
  private UsersCategoryFragment target;

  @UiThread
  public UsersCategoryFragment_ViewBinding(UsersCategoryFragment target, View source) {
    // The target is kept so unbind can null the same fields later.
    this.target = target;

    target.usersCategoryTextview = Utils.findRequiredViewAsType(source, R.id.users_category_textview, "field 'usersCategoryTextview'", TextView.class);
    target.usersCategoryInput = Utils.findRequiredViewAsType(source, R.id.users_category_input, "field 'usersCategoryInput'", EditText.class);
    target.armingTextview = Utils.findRequiredViewAsType(source, R.id.arming_textview, "field 'armingTextview'", TextView.class);
    target.armingCheckbox = Utils.findRequiredViewAsType(source, R.id.arming_checkbox, "field 'armingCheckbox'", CheckBox.class);
    target.disarmingTextview = Utils.findRequiredViewAsType(source, R.id.disarming_textview, "field 'disarmingTextview'", TextView.class);
    target.disarmingCheckbox = Utils.findRequiredViewAsType(source, R.id.disarming_checkbox, "field 'disarmingCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersCategoryFragment target = this.target;
    // A null target marks a binding that is already cleared, so unbind can run only once and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usersCategoryTextview = null;
    target.usersCategoryInput = null;
    target.armingTextview = null;
    target.armingCheckbox = null;
    target.disarmingTextview = null;
    target.disarmingCheckbox = null;
  }
}
