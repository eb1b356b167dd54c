/*
 * Binds the activity's two empty-data labels and two grids from its view tree, and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view. The parent
 * binding is built first and unbound last.
 */
package com.norrito.controller.activities.diagnosis;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;
import com.norrito.view.ExpandableHeightGridView;

public class InputOutputDiagnosisActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private InputOutputDiagnosisActivity target;

  @UiThread
  public InputOutputDiagnosisActivity_ViewBinding(InputOutputDiagnosisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputOutputDiagnosisActivity_ViewBinding(InputOutputDiagnosisActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name in its message when the id is missing; the
    // typed form also checks the view's class.
    target.lblNoInputData = Utils.findRequiredView(source, R.id.no_input_data_lbl, "field 'lblNoInputData'");
    target.lblNoOutputData = Utils.findRequiredView(source, R.id.no_output_data_lbl, "field 'lblNoOutputData'");
    target.gridInputs = Utils.findRequiredViewAsType(source, R.id.inputs_grid, "field 'gridInputs'", ExpandableHeightGridView.class);
    target.gridOutputs = Utils.findRequiredViewAsType(source, R.id.outputs_grid, "field 'gridOutputs'", ExpandableHeightGridView.class);
  }

  @Override
  public void unbind() {
    InputOutputDiagnosisActivity target = this.target;
    // Because target is cleared before the fields are, a second unbind throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblNoInputData = null;
    target.lblNoOutputData = null;
    target.gridInputs = null;
    target.gridOutputs = null;

    super.unbind();
  }
}
