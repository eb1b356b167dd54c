/*
 * Connects a DrawerMenu to the views found under a source View. The constructor resolves each
 * required view, stores the five bound fields on the target, and attaches debounced click
 * listeners that forward to the menu's five click handlers. The five view fields keep the
 * clickable views so unbind can detach their listeners; the hamburger, home and help buttons are
 * held only there, not on the target. unbind works once: it clears the target reference first, so
 * a second call throws IllegalStateException.
 */
package com.norrito.controller.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;

public class DrawerMenu_ViewBinding implements Unbinder {
  private DrawerMenu target;

  private View view2131296677;

  private View view2131296531;

  private View view2131296488;

  private View view2131296499;

  private View view2131296495;

  @UiThread
  public DrawerMenu_ViewBinding(final DrawerMenu target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field or method when the id is missing
    // under source, so a layout lacking any of these ids cannot be bound.
    target.lyTypeContainer = Utils.findRequiredView(source, R.id.configuration_type_container, "field 'lyTypeContainer'");
    target.listItems = Utils.findRequiredViewAsType(source, R.id.menu_item_list, "field 'listItems'", ListView.class);
    target.lblConfiguration = Utils.findRequiredViewAsType(source, R.id.configuration_menu_lbl, "field 'lblConfiguration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_menu_btn, "field 'btnSaveMenu' and method 'onSaveMenuClick'");
    target.btnSaveMenu = view;
    view2131296677 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap forwards only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.library_menu_btn, "field 'btnLibrary' and method 'onLibraryClick'");
    target.btnLibrary = view;
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLibraryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hamburger_menu_btn, "method 'onHamburgerClick'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHamburgerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_menu_btn, "method 'onHomeClick'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_menu_btn, "method 'onHelpClick'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases its references to the views.
    target.lyTypeContainer = null;
    target.listItems = null;
    target.lblConfiguration = null;
    target.btnSaveMenu = null;
    target.btnLibrary = null;

    // Detaching each listener drops the anonymous listener objects, which hold the target, from
    // the views.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
