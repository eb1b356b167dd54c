/*
 * Attaches the event log screen's views, three button handlers and one error string to an
 * EventLogActivity, and detaches them again. The constructor runs the parent binding first, looks
 * up four views by id, wires the next, filter and previous buttons to the activity's handlers
 * through debouncing listeners, and reads the save-error text from resources. unbind undoes this
 * in reverse: it removes the listeners, nulls the view fields and only then lets the parent unbind
 * its share.
 */
package com.norrito.controller.activities;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.utils.MotionEventScrollView;

public class EventLogActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private EventLogActivity target;

  /**
   * The button views are kept only so that unbind can remove their click listeners.
   */
  private View view2131296329;

  private View view2131296464;

  private View view2131296330;

  @UiThread
  public EventLogActivity_ViewBinding(EventLogActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventLogActivity_ViewBinding(final EventLogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws an exception naming the field if the id is missing from the layout or the view found
    // is not of the requested type.
    target.logView = Utils.findRequiredViewAsType(source, R.id.log_lbl, "field 'logView'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
    target.motionEventScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'motionEventScrollView'", MotionEventScrollView.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    view2131296329 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "method 'onPresFilter'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPresFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev, "method 'onPrevClick'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevClick(p0);
      }
    });

    Context context = source.getContext();
    // logError is a plain string rather than a view, so unbind leaves it in place.
    target.logError = context.getResources().getString(R.string.logs_save_error);
  }

  @Override
  public void unbind() {
    EventLogActivity target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logView = null;
    target.searchView = null;
    target.motionEventScrollView = null;
    target.progressBarLayout = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    // The parent unbinds last, after every field this class owns has been cleared.
    super.unbind();
  }
}
