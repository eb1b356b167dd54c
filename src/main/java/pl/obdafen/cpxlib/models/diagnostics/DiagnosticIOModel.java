/*
 * Pairs the diagnostic input model with the output model; both start as fresh default instances,
 * so a new object already holds 32 inputs and 3 outputs.
 */
package pl.obdafen.cpxlib.models.diagnostics;

public class DiagnosticIOModel {
	private DiagnosticInputModel inputs = new DiagnosticInputModel();
	private DiagnosticOutputModel outputs = new DiagnosticOutputModel();

	public DiagnosticInputModel getInputs() {
		return inputs;
	}

	public DiagnosticOutputModel getOutputs() {
		return outputs;
	}

	public void setInputs(DiagnosticInputModel inputs) {
		this.inputs = inputs;
	}

	public void setOutputs(DiagnosticOutputModel outputs) {
		this.outputs = outputs;
	}
}
