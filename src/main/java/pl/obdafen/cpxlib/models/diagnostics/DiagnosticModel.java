/*
 * Top-level diagnostic container that joins the device status with the input and output model;
 * both parts start as new instances, and the setters replace them by reference.
 */
package pl.obdafen.cpxlib.models.diagnostics;

public class DiagnosticModel {
	private StatusModel statusModel=new StatusModel();
	private DiagnosticIOModel diagnosticIOModel = new DiagnosticIOModel();

	public StatusModel getStatusModel() {
		return statusModel;
	}

	public void setStatusModel(StatusModel statusModel) {
		this.statusModel = statusModel;
	}

	public DiagnosticIOModel getDiagnosticIOModel() {
		return this.diagnosticIOModel;
	}

	public void setDiagnosticIOModel(
			DiagnosticIOModel diagnosticIOModel) {
		this.diagnosticIOModel = diagnosticIOModel;
	}
}
