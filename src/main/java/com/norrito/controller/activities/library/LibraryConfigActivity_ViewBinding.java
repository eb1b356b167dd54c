/*
 * Binds LibraryConfigActivity's views, click handlers and error strings, and undoes the view
 * bindings in unbind(). The constructor looks up item_list, delete_btn and export_btn in the
 * source view and fails if any is missing or has the wrong type. It attaches debouncing listeners
 * that call the activity's click methods and reads the two error strings from resources. unbind()
 * may run only once, because a second call throws.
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

public class LibraryConfigActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private LibraryConfigActivity target;

  /**
   * The button views are kept so that unbind() can detach their click listeners.
   */
  private View view2131296410;

  private View view2131296455;

  @UiThread
  public LibraryConfigActivity_ViewBinding(LibraryConfigActivity target) {
    // Without an explicit source, the lookups search the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibraryConfigActivity_ViewBinding(final LibraryConfigActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.configList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'configList'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteFloatButton' and method 'onClickDeleteFlaotButton'");
    target.deleteFloatButton = Utils.castView(view, R.id.delete_btn, "field 'deleteFloatButton'", FloatingActionButton.class);
    view2131296410 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDeleteFlaotButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_btn, "field 'exportFloatButton' and method 'onClickExportFlaotButton'");
    target.exportFloatButton = Utils.castView(view, R.id.export_btn, "field 'exportFloatButton'", FloatingActionButton.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickExportFlaotButton(clicked);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.exportError = res.getString(R.string.export_error);
    target.importError = res.getString(R.string.import_error);
  }

  @Override
  public void unbind() {
    LibraryConfigActivity target = this.target;
    // target also serves as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.configList = null;
    target.deleteFloatButton = null;
    target.exportFloatButton = null;

    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;

    // Clears the toolbar base class bindings after this class has cleared its own.
    super.unbind();
  }
}
