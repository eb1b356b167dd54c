/*
 * Ties an AccessActivity to its layout with Butter Knife. The constructor looks up each required
 * view and stores the views the activity keeps in its fields. It attaches debounced click
 * listeners that forward to the activity's handlers and copies five strings from resources. Views
 * that only carry a click handler are held in this binding's own fields so unbind can detach their
 * listeners. unbind undoes the field and listener work once, and a second call throws.
 */
package com.norrito.controller.activities.configuration.access;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class AccessActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  private AccessActivity target;

  /**
   * Each of these view fields exists so unbind can reach the clicked view and remove its listener.
   */
  private View view2131296479;

  private View view2131296716;

  private View view2131296266;

  private View view2131296773;

  private View view2131296722;

  private View view2131296856;

  @UiThread
  public AccessActivity_ViewBinding(AccessActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessActivity_ViewBinding(final AccessActivity target, View source) {
    // The toolbar binding does its own lookups before this class binds its views.
    super(target, source);

    this.target = target;

    View view;
    // The find calls fail with the quoted description when a view is missing or has the wrong
    // type. A layout change that drops an id therefore breaks binding at once rather than at first
    // use.
    target.dropWorkMode = Utils.findRequiredViewAsType(source, R.id.work_mode_drop, "field 'dropWorkMode'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.general_params_btn, "field 'generalParamsBtn' and method 'onGeneralParamsClick'");
    target.generalParamsBtn = view;
    view2131296479 = view;
    // The debouncing listener ignores repeated clicks that arrive before the first one has been
    // handled, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneralParamsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_params_btn, "field 'serverParamsBtn' and method 'onServerParamsClick'");
    target.serverParamsBtn = view;
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServerParamsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.access_point_btn, "field 'accessPointBtn' and method 'onAccessPointClick'");
    target.accessPointBtn = view;
    view2131296266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccessPointClick(p0);
      }
    });
    target.optionsContainer = Utils.findRequiredView(source, R.id.options_container, "field 'optionsContainer'");
    target.optionUnavailable = Utils.findRequiredView(source, R.id.options_unavailable_layout, "field 'optionUnavailable'");
    // The work mode, service code and subtitle views are not stored on the activity. Only their
    // listeners are wired, so the activity cannot reach these views through its fields.
    view = Utils.findRequiredView(source, R.id.work_mode_btn, "method 'onWorkModeClick'");
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkModeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_codes_btn, "method 'onServiceCodeClick'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subtitle_container, "method 'onSubtitleClick'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubtitleClick(p0);
      }
    });

    // The strings are read once, at bind time, from the source view's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.auto = res.getString(R.string.auto);
    target.manual = res.getString(R.string.manual);
    target.nonServer = res.getString(R.string.non_server);
    target.proServer = res.getString(R.string.pro_server);
    target.internet = res.getString(R.string.internet);
  }

  @Override
  public void unbind() {
    AccessActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropWorkMode = null;
    target.generalParamsBtn = null;
    target.serverParamsBtn = null;
    target.accessPointBtn = null;
    target.optionsContainer = null;
    target.optionUnavailable = null;

    // Listeners are removed before the references are dropped, so views that outlive the activity
    // no longer call back into it.
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;

    super.unbind();
  }
}
