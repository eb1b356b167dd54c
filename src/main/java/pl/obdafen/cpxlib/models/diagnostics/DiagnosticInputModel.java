/*
 * Models diagnostic readings for 32 numbered inputs, each with a state, signal level, wireless
 * flag and service state. The constructor fills the list in order, so index i holds input number i
 * + 1. Callers read and change entries through the list the getter returns, which is the model's
 * own list rather than a copy.
 */
package pl.obdafen.cpxlib.models.diagnostics;

import java.util.ArrayList;

public class DiagnosticInputModel {
    /**
     * Service state of an input, covering malfunction, service, both or neither; new inputs start
     * at NONE.
     */
    public enum DiagnosticServiceInputState{
        MALFUNCTION_AND_SERVICE,
        SERVICE,
        MALFUNCTION,
        NONE
    }

    public enum DiagnosticInputState{
        OFF,
        ON,
        LOCKED,
        TAMPERED
    }

    /**
     * Non-static inner class, so creating one outside the model needs an enclosing instance, as in
     * model.new DiagnosticInput().
     */
    public class DiagnosticInput
    {
        private int inputNumber;
        /**
         * Null until a state is set; turnOff sets it to OFF.
         */
        private DiagnosticInputState inputState;
        private int signalLevel;
        private boolean isWireless;
        private DiagnosticServiceInputState inputServiceState = DiagnosticServiceInputState.NONE;

        /**
         * Has the same effect as setInputState, since both write inputState.
         */
        public void setState(DiagnosticInputState state) {
            this.inputState = state;
        }

        public boolean getWireless() {
            return isWireless;
        }

        public void setWireless(boolean wireless) {
            isWireless = wireless;
        }

        public int getSignalLevel() {
            return signalLevel;
        }

        public void setSignalLevel(int signalLevel) {
            this.signalLevel = signalLevel;
        }

        public int getInputNumber() {
            return inputNumber;
        }

        public void setInputNumber(int inputNumber) {
            this.inputNumber = inputNumber;
        }
        public DiagnosticInputState getInputState() {
            return inputState;
        }
        public void setInputState(DiagnosticInputState inputState) {
            this.inputState = inputState;
        }

        /**
         * Copies the number, wireless flag, signal level and state from the given input into this
         * one, and leaves the argument unchanged.
         */
        public void clone(DiagnosticInput input)
        {
            this.inputNumber = input.getInputNumber();
            this.isWireless = input.getWireless();
            this.signalLevel = input.getSignalLevel();
            this.inputState = input.getInputState();
        }
        /**
         * Resets the reading to not wireless, signal 0 and state OFF, and keeps the input number
         * and service state.
         */
        public void turnOff() {
            isWireless = false;
            signalLevel = 0;
            inputState = DiagnosticInputState.OFF;
        }

        public void setInputServiceState(DiagnosticServiceInputState inputServiceState) {
            this.inputServiceState = inputServiceState;
        }

        public DiagnosticServiceInputState getInputServiceState() {
            return inputServiceState;
        }
    }

    private ArrayList<DiagnosticInput> diagnosticInputList;

    public DiagnosticInputModel()
    {
        diagnosticInputList = new ArrayList<DiagnosticInput>();
        for(int i=0;i<32;++i)
        {
            DiagnosticInput inputItem = new DiagnosticInput();
            inputItem.setInputNumber(i+1);
            diagnosticInputList.add(inputItem);
        }
    }

    public ArrayList<DiagnosticInput> getDiagnosticInputList() {
        return diagnosticInputList;
    }

    public void setDiagnosticInputList(
            ArrayList<DiagnosticInput> diagnosticInputList) {
        this.diagnosticInputList = diagnosticInputList;
    }
}
