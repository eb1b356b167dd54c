/*
 * Binds UsersFragment's permissions spinner, access-code input, category spinner, category row and
 * its label from the inflated layout. It also sends clicks on the category row to onViewClicked
 * and loads the "none" and "and" strings from resources. unbind nulls the view fields and detaches
 * the click listener kept in view2131296342, leaving the two string fields set.
 */
package com.norrito.controller.activities.configuration.users;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;

public class UsersFragment_ViewBinding implements Unbinder {
  private UsersFragment target;

  private View view2131296342;

  @UiThread
  public UsersFragment_ViewBinding(final UsersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain each of these views.
    target.dropPermissions = Utils.findRequiredViewAsType(source, R.id.permissions_drop, "field 'dropPermissions'", Spinner.class);
    target.inputAccessCode = Utils.findRequiredViewAsType(source, R.id.access_code_input, "field 'inputAccessCode'", EditText.class);
    target.catalogDrop = Utils.findRequiredViewAsType(source, R.id.catalog_drop, "field 'catalogDrop'", Spinner.class);
    // The row is looked up once and then cast, because the same view fills catalogBtn and carries
    // the click listener; the reference kept below lets unbind remove that listener.
    view = Utils.findRequiredView(source, R.id.catalog_btn, "field 'catalogBtn' and method 'onViewClicked'");
    target.catalogBtn = Utils.castView(view, R.id.catalog_btn, "field 'catalogBtn'", LinearLayout.class);
    view2131296342 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.catalogTextView = Utils.findRequiredViewAsType(source, R.id.catalog_textview, "field 'catalogTextView'", TextView.class);

    // The strings are read through the source view's context, so they follow that context's
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.none = res.getString(R.string.none);
    target.and = res.getString(R.string.and);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersFragment target = this.target;
    // A null target marks a cleared binding, so a repeat unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropPermissions = null;
    target.inputAccessCode = null;
    target.catalogDrop = null;
    target.catalogBtn = null;
    target.catalogTextView = null;

    // Removing the listener stops later clicks from reaching the fragment after unbinding.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
