/*
 * Holds the fire, help and panic settings, each as an on flag plus a list of Boolean output flags.
 * Getters return the live lists, and setters replace them whole.
 */
package pl.obdafen.cpxlib.models.inputoutput;

import java.util.ArrayList;
import java.util.List;

public class EmergencyButtonModel {
    /**
     * The on flags are boxed, so they read as null, not false, until set.
     */
    private Boolean fireOn;
    /**
     * The 3 is only the initial capacity. Each list starts empty, so get(0) throws until entries
     * are added or a list is set.
     */
    private List<Boolean> fireOutputs = new ArrayList<>(3);
    private Boolean helpOn;
    private List<Boolean> helpOutputs = new ArrayList<>(3);
    private Boolean panicOn;
    private List<Boolean> panicOutputs = new ArrayList<>(3);

    public Boolean getFireOn() {
        return fireOn;
    }

    public void setFireOn(Boolean fireOn) {
        this.fireOn = fireOn;
    }

    public List<Boolean> getFireOutputs() {
        return fireOutputs;
    }

    public void setFireOutputs(List<Boolean> fireOutputs) {
        this.fireOutputs = fireOutputs;
    }

    public Boolean getHelpOn() {
        return helpOn;
    }

    public void setHelpOn(Boolean helpOn) {
        this.helpOn = helpOn;
    }

    public List<Boolean> getHelpOutputs() {
        return helpOutputs;
    }

    public void setHelpOutputs(List<Boolean> helpOutputs) {
        this.helpOutputs = helpOutputs;
    }

    public Boolean getPanicOn() {
        return panicOn;
    }

    public void setPanicOn(Boolean panicOn) {
        this.panicOn = panicOn;
    }

    public List<Boolean> getPanicOutputs() {
        return panicOutputs;
    }

    public void setPanicOutputs(List<Boolean> panicOutputs) {
        this.panicOutputs = panicOutputs;
    }
}
