/*
 * Keeps the list of remote controller entries for one device and sizes it to that device type's
 * controller count. Each resize keeps the existing entries and fills any new slot with a copy of
 * the entry before it. It then renames every entry "Pilot " plus its position, formatted by the
 * device type's numeric format. The inner class holds one controller's data and keeps its user
 * label and user index in step.
 */
package pl.obdafen.cpxlib.models.inputoutput;

import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;

/**
 * Model of controller.
 */
public class RemoteControllerModel {

    /**
     * Default used when the constructor gets null. resize(int) formats names through this field,
     * so it must be non-null whenever resize runs.
     */
    private DeviceType deviceType = DeviceType.CPX200NWB;
    private List<RemoteControllerBasic> remoteControllers;

    public RemoteControllerModel(DeviceType deviceType) {
        // Starts as an empty list because resize reads the old list's size, and would fail on
        // null.
        remoteControllers = new ArrayList<>(9);
        if (deviceType != null) { this.deviceType = deviceType; }
        // With a null device type there are 9 slots, named with the default type's format.
        resize(deviceType != null ? deviceType.getRemoteControllerCounts() : 9);
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public RemoteControllerModel() {
        this(null);
    }

    /**
     * Builds a new list rather than editing the old one, but reuses the old entry objects for the
     * first slots. Example: old size 2, size 4 gives slots 0 and 1 as the old objects, slot 2 as a
     * copy of slot 1, and slot 3 as a copy of slot 2. A smaller size drops the tail, and 0 or a
     * negative size gives an empty list.
     */
    public void resize(int size){
        List<RemoteControllerBasic> backupPS = remoteControllers;
        remoteControllers = new ArrayList<>();
        RemoteControllerBasic virtualOutput = null;
        // existing controllers are kept, new slots copy the previous one
        for (int x = 0; x < size; x++) {
            // Reused entries still get renamed below, so any custom name they had is overwritten.
            if (x < backupPS.size()) {
                virtualOutput = backupPS.get(x);
            } else {
                if (null != virtualOutput) {
                    // The copy carries every field, including id and user, from the slot before
                    // it. Only the name changes afterwards.
                    virtualOutput = virtualOutput.clone();
                } else {
                    // Only reached when the old list was empty, so slot 0 starts blank.
                    virtualOutput = new RemoteControllerBasic();
                }
            }
            // Positions are shown from 1: slot 0 gets the formatted number 1.
            virtualOutput.setName("Pilot " + deviceType.getNumericFormat().getNumberString(x + 1));
            remoteControllers.add(virtualOutput);
        }
    }

    public void resize(DeviceType deviceType){
        // The type is set before resizing so that the new names use its number format.
        this.deviceType = deviceType;
        resize(deviceType.getRemoteControllerCounts());
    }

    /**
     * Returns a blank entry bound to this model but not added to its list. The inner class is
     * non-static, so it needs an outer instance.
     */
    public RemoteControllerBasic getRemoteControllerInstance() {
        return new RemoteControllerBasic();
    }

    /**
     * Returns the live list and not a copy, so callers' changes affect the model directly.
     */
    public List<RemoteControllerBasic> getRemoteControllers() {
        return remoteControllers;
    }

    /**
     * The list given here becomes the "existing entries" the next resize keeps.
     */
    public void setRemoteControllers(List<RemoteControllerBasic> remoteControllers) {
        this.remoteControllers = remoteControllers;
    }

    public class RemoteControllerBasic implements Cloneable{

        private String serialNumber = "";
        private int userIndex;
        private String type = "";

        private int button1Index;
        private int button2Index;
        private int button3Index;
        private int button4Index;

        private String name = "";
        private String user = "";

        /**
         * Stays -1 until setId is called; toString leaves it out.
         */
        private int id = -1;

        @Override
        public String toString() {
            return "RemoteControllerBasic{" +
                    "serialNumber='" + serialNumber + '\'' +
                    ", userIndex=" + userIndex +
                    ", type='" + type + '\'' +
                    ", button1Index=" + button1Index +
                    ", button2Index=" + button2Index +
                    ", button3Index=" + button3Index +
                    ", button4Index=" + button4Index +
                    ", name='" + name + '\'' +
                    ", user='" + user + '\'' +
                    '}';
        }

        public int getButton1Index() {
            return button1Index;
        }

        public void setButton1Index(int button1Index) {
            this.button1Index = button1Index;
        }

        public int getButton2Index() {
            return button2Index;
        }

        public void setButton2Index(int button2Index) {
            this.button2Index = button2Index;
        }

        public int getButton3Index() {
            return button3Index;
        }

        public void setButton3Index(int button3Index) {
            this.button3Index = button3Index;
        }

        public int getButton4Index() {
            return button4Index;
        }

        public void setButton4Index(int button4Index) {
            this.button4Index = button4Index;
        }

        public int getId() {
            return id;
        }

        /**
         * Built from userIndex alone and ignores the stored user text. Index 3 gives "User 3", and
         * 0 or below gives "Administrator".
         */
        public String getUser() {
            return userIndex > 0 ? String.format("User %d", userIndex) : "Administrator";
        }

        /**
         * Requires a non-null, non-empty label ending in a digit unless it is "Administrator".
         * Otherwise parsing throws. Only the last digit counts: "User 12" gives index 2.
         */
        public void setUser(String user) {
            this.user = user;
            if("Administrator".equals(user)){
                this.userIndex = 0;
            } else {
                // the user index is the last character of the label
                this.userIndex = Integer.parseInt(user.substring(user.length()-1, user.length()));
            }
        }

        /**
         * Stores the label without touching userIndex, so getUser's result does not change.
         */
        public void setUserOnly(String user) {
            this.user = user;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getUserIndex() {
            return userIndex;
        }

        /**
         * Rewrites the label so it matches the index: 5 becomes "User 5", and 0 or below becomes
         * "Administrator".
         */
        public void setUserIndex(int userIndex) {
            this.userIndex = userIndex;
            if(userIndex > 0){
                user = String.format("User %d", userIndex);
            } else {
                user = "Administrator";
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Copies with Object.clone, which is shallow. All fields are ints or immutable strings, so
         * the copy's values change independently of the original.
         */
        @Override
        protected RemoteControllerModel.RemoteControllerBasic clone() {
            try {
                return (RemoteControllerBasic) super.clone();
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }

        public void setId(int id) { this.id = id; }
    }

}
