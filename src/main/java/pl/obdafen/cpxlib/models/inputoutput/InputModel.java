/*
 * Keeps a device's per-input settings as a list of Input objects, sized to the device's input
 * count, or to 16 when no device type is given. resizeInputs rebuilds that list to a new length,
 * and getNameA1StyleText turns a 1-based input number into a letter-and-digit label in groups of
 * eight.
 */
package pl.obdafen.cpxlib.models.inputoutput;

import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;

public class InputModel {
    private List<Input> inputs;

    /**
     * Splits a 1-based number into groups of eight: 1 gives A1, 8 gives A8, 9 gives B1 and 16
     * gives B8. Numbers below 1 fall before 'A'; for example, 0 gives a column of '@' and a row of
     * 0.
     */
    public static String getNameA1StyleText(final int number) {
        int numberToUse = number - 1;
        char column = (char) (Math.floor(numberToUse / 8.0) + 'A');
        String row = String.valueOf((numberToUse % 8) + 1);
        return column + row;
    }

    /**
     * Builds a fresh list rather than editing in place. With no previous entries it adds size new
     * Inputs; otherwise it keeps the leading entries as the same objects and pads with clones of
     * the last old entry. For example, resizing 3 inputs to 5 keeps inputs 0 to 2 and adds two
     * copies of input 2, name included. Resizing to 2 drops input 2, and size 0 leaves an empty
     * list.
     */
    public void resizeInputs(final int size) {
        List<Input> srcInputs = inputs;
        inputs = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            if (srcInputs == null || srcInputs.isEmpty()) {
                // Input is an inner class, so new Input() here is bound to this InputModel.
                inputs.add(new Input());
            } else {
                if (i < srcInputs.size()) {
                    inputs.add(srcInputs.get(i));
                } else {
                    inputs.add(srcInputs.get(srcInputs.size() - 1).clone());
                }
            }
        }
    }

    public InputModel(DeviceType deviceType) {
        resizeInputs(deviceType != null ? deviceType.getInputCount() : 16);
    }

    public InputModel() {
        this(null);
    }

    public List<Input> getInputs() {
        return inputs;
    }

    public void setInputs(List<Input> inputs) {
        this.inputs = inputs;
    }

    /**
     * Field defaults are 0, so a new Input reports 0 for delay, sensitivity and disruptions until
     * their setters run; only the setters replace 0 with the defaults below.
     */
    public class Input implements Cloneable {
        public static final long DELAY_DEFAULT = 20;
        public static final int SENSITIVITY_DEFAULT = 400;
        public static final int DISRUPTIONS_DEFAULT = 10;
        public static final int MODE_WIRELESS = 6;
        public static final int MAX_INPUT_SIZE = 32;
        private boolean on;
        private int disruptions;
        private boolean permanent;
        private boolean afterTimeForExit;
        private boolean alarmAfterTimeForExit;
        private boolean ignoreDuringArming;
        private long sensitivity;
        private long delay;
        private Long defaultDelay;
        private String name = "";
        private int mode;
        private String responseType = "";
        private boolean chimeEnable;
        private int responseTypeInt;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getResponseTypeInt() {
            return responseTypeInt;
        }

        public String getResponseType() {
            return responseType;
        }

        public void setResponseType(String responseType) {
            this.responseType = responseType;
        }

        public void setResponseTypeInt(int responseTypeInt) {
            this.responseTypeInt = responseTypeInt;
        }

        public boolean getOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }

        public int getDisruptions() {
            return disruptions;
        }

        /**
         * A 0 argument stores DISRUPTIONS_DEFAULT instead, so setDisruptions(0) leaves 10;
         * setDelay and setSensitivity do the same with 20 and 400.
         */
        public void setDisruptions(int disruptions) {
            if (disruptions == 0) {
                this.disruptions = DISRUPTIONS_DEFAULT;
            } else {
                this.disruptions = disruptions;
            }
        }

        public boolean getPermanent() {
            return permanent;
        }

        public void setPermanent(boolean permanent) {
            this.permanent = permanent;
        }

        public boolean getAfterTimeForExit() {
            return afterTimeForExit;
        }

        public void setAfterTimeForExit(boolean afterTimeForExit) {
            this.afterTimeForExit = afterTimeForExit;
        }

        public long getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(long sensitivity) {
            if (sensitivity == 0) {
                this.sensitivity = SENSITIVITY_DEFAULT;
            } else {
                this.sensitivity = sensitivity;
            }
        }

        public long getDelay() {
            return delay;
        }

        public void setDelay(long delay) {
            if (delay == 0) {
                this.delay = DELAY_DEFAULT;
            } else {
                this.delay = delay;
            }
        }

        public boolean getAlarmAfterTimeForExit() {
            return alarmAfterTimeForExit;
        }

        public void setAlarmAfterTimeForExit(boolean alarmAfterTimeForExit) {
            this.alarmAfterTimeForExit = alarmAfterTimeForExit;
        }

        public boolean getIgnoreDuringArming() {
            return ignoreDuringArming;
        }

        public void setIgnoreDuringArming(boolean ignoreDuringArming) {
            this.ignoreDuringArming = ignoreDuringArming;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChimeEnable(boolean chimeEnable) {
            this.chimeEnable = chimeEnable;
        }

        public boolean getChimeEnable() {
            return chimeEnable;
        }

        public String getNameWithLineNumber(DeviceType deviceType, int number) {
            StringBuilder builder = new StringBuilder();
            // deviceType must not be null, because its numeric format builds the prefix placed
            // before ": " and the name.
            builder.append(deviceType.getNumericFormat().getNumberString(number));
            builder.append(": ");
            builder.append(name);
            return builder.toString();
        }

        /**
         * Input implements Cloneable, so Object.clone does not throw here and the catch exists
         * only for the checked exception. The copy is shallow and shares its Strings and its Long,
         * which are immutable.
         */
        @Override
        protected Input clone() {
            try {
                return (Input) super.clone();
            } catch (CloneNotSupportedException e) {
                return new Input();
            }
        }

        /**
         * Fills defaultDelay with DELAY_DEFAULT on first read, so it reads 20 until
         * setDefaultDelay is called.
         */
        public long getDefaultDelay() {
            if (defaultDelay == null) {
                defaultDelay = DELAY_DEFAULT;
            }
            return defaultDelay;
        }

        public void setDefaultDelay(long delay) {
            this.defaultDelay = delay;
        }
    }
}
