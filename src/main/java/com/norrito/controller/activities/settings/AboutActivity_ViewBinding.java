/*
 * Wires AboutActivity's views. It looks up the version label by id, attaches click listeners to
 * the two link buttons that forward to the activity's handlers, and resolves the fallback string
 * from resources. It keeps the button views so unbind can detach their listeners and drop every
 * reference, and then the parent binding cleans up its own part.
 */
package com.norrito.controller.activities.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class AboutActivity_ViewBinding extends ToolbarActivity_ViewBinding {
 private AboutActivity target;

 private View view2131296505;

 private View view2131296651;

 @UiThread
 public AboutActivity_ViewBinding(AboutActivity target)
  {
      // With no explicit root, views are searched under the window's decor view, so the activity's
      // content must already be set.
      this(target,  target .getWindow() .getDecorView());
 }

 @UiThread
 public AboutActivity_ViewBinding(final AboutActivity target, View source)
  {
      super(target, source );
    this.target = target;

    View view;
    // Throws if the id is absent or is not a TextView; the quoted text names the field in that
    // error.
    target.lblVersion = Utils.findRequiredViewAsType(source, R.id.version_lbl, "field 'lblVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icons_link_btn, "method 'onIconLinkClick'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0)
      {
        target.onIconLinkClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_btn, "method 'onPrivacyPolicyLinkClick'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0)
      {
        target.onPrivacyPolicyLinkClick(p0);
      }
    });
    // Resolved through the source view's context, so it follows that context's current locale.
    target.unknown = source.getContext().getResources().getString(R.string.unknown);
   }

  @Override
 public void unbind()
  {
   AboutActivity target = this.target;
   // A second unbind fails fast instead of silently nulling fields that are already cleared.
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

   target.lblVersion = null;

   view2131296505.setOnClickListener(null);
    this.view2131296505 = null;

    view2131296651.setOnClickListener(null);
    this.view2131296651 = null;

    super.unbind();
  }
}
