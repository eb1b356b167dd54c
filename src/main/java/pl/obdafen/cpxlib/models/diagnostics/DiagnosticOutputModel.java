/*
 * Models three numbered outputs with an on flag each. The constructor creates them in order, so
 * index i holds output number i + 1, and the getter returns the model's own list.
 */
package pl.obdafen.cpxlib.models.diagnostics;

import java.util.ArrayList;

public class DiagnosticOutputModel {

    public class DiagnosticOutput {
        private int outputNumber;
        /**
         * Boxed Boolean, so it is null until setOn or turnOff assigns it, and unboxing getOn()
         * before then throws NullPointerException.
         */
        private Boolean isOn;

        public int getOutputNumber() {
            return outputNumber;
        }

        public void setOutputNumber(int outputNumber) {
            this.outputNumber = outputNumber;
        }

        public Boolean getOn() {return isOn;}

        public void setOn(Boolean on) {
            isOn = on;
        }

        /**
         * Copies the number and on flag from the given output into this one, overwriting both.
         */
        public void clone(DiagnosticOutput output) {
            this.outputNumber = output.getOutputNumber();
            this.isOn = output.getOn();
        }

        public void turnOff() {
            this.isOn = false;
        }
    }

    private ArrayList<DiagnosticOutput> diagnosticOutputList;

    public DiagnosticOutputModel() {
        diagnosticOutputList = new ArrayList<DiagnosticOutput>();
        for (int i = 0; i < 3; ++i) {
            DiagnosticOutput inputItem = new DiagnosticOutput();
            inputItem.setOutputNumber(i + 1);
            diagnosticOutputList.add(inputItem);
        }
    }

    public ArrayList<DiagnosticOutput> getDiagnosticOutputList() {
        return diagnosticOutputList;
    }

    public void setDiagnosticOutputList(
            ArrayList<DiagnosticOutput> diagnosticOutputList) {
        this.diagnosticOutputList = diagnosticOutputList;
    }
}
