/*
 * Keeps the current diagnostics status model, input/output model and log text in one mutable
 * object whose setters replace whole values.
 */
package com.norrito.core.managers;

import pl.obdafen.cpxlib.models.diagnostics.DiagnosticIOModel;
import pl.obdafen.cpxlib.models.diagnostics.StatusModel;

/**
 * Manager for holding diagnostics data: input, output and status data.
 */
public class DiagnosticsManager {

    private StatusModel statusModel;
    private DiagnosticIOModel inputOutputModel;
    private String log;

    /**
     * Every field starts non-null, with an empty log, so readers get usable objects before any
     * diagnostics data arrives. A getter returns null only after its setter was given null.
     */
    public DiagnosticsManager() {
        statusModel = new StatusModel();
        inputOutputModel = new DiagnosticIOModel();
        log = "";
    }

    public StatusModel getStatusModel() {
        return statusModel;
    }

    public void setStatusModel(StatusModel statusModel) {
        this.statusModel = statusModel;
    }

    public DiagnosticIOModel getInputOutputModel() {
        return inputOutputModel;
    }

    public void setInputOutputModel(DiagnosticIOModel inputOutputModel) {
        this.inputOutputModel = inputOutputModel;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
