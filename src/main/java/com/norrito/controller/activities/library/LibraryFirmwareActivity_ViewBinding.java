/*
 * Connects LibraryFirmwareActivity's annotated fields to its layout. It finds the list and the
 * delete button by ID, loads the two error strings, and routes clicks on the button through a
 * debouncing listener to onClickDeleteFlaotButton. The superclass binding runs first, and unbind
 * clears the fields and the listener.
 */
package com.norrito.controller.activities.library;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class LibraryFirmwareActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private LibraryFirmwareActivity target;

  private View deleteFloatButtonView;

  @UiThread
  public LibraryFirmwareActivity_ViewBinding(LibraryFirmwareActivity target) {
    // With no explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibraryFirmwareActivity_ViewBinding(final LibraryFirmwareActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing ID in the layout makes the required lookup throw, naming the field in the message.
    target.configList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'configList'", SwipeMenuListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteFloatButton' and method 'onClickDeleteFlaotButton'");
    target.deleteFloatButton = Utils.castView(view, R.id.delete_btn, "field 'deleteFloatButton'", FloatingActionButton.class);
    deleteFloatButtonView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so one press
    // opens one delete confirmation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteFlaotButton(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.exportError = res.getString(R.string.export_error);
    target.importError = res.getString(R.string.import_error);
  }

  @Override
  public void unbind() {
    LibraryFirmwareActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.configList = null;
    target.deleteFloatButton = null;

    // Removing the listener drops its reference to the activity.
    deleteFloatButtonView.setOnClickListener(null);
    deleteFloatButtonView = null;

    super.unbind();
  }
}
