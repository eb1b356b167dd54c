/*
 * Holds the settings of two partitions. Each has timing values, quiet-signalling flags, auto arm
 * and disarm flags with their dates as strings, and a list of Boolean line flags. resizeLines pads
 * every partition's line list to a given length.
 */
package pl.obdafen.cpxlib.models.inputoutput;

import java.util.ArrayList;
import java.util.List;

public class PartitionModel {
    /**
     * The constructor replaces this list at once, so its initial capacity has no effect.
     */
    private List<Partition> partitions = new ArrayList<>(2);

    /**
     * Only grows the lists: each partition gets true appended for every missing index, so lines
     * [false, true] resized to 4 become [false, true, true, true], while a smaller size leaves
     * them unchanged. Lines start null, so every partition needs setLines before this runs, or
     * getLines().size() throws.
     */
    public void resizeLines(final int size) {
        for (Partition partition : partitions) {
            for (int i = partition.getLines().size(); i < size; ++i) {
                partition.getLines().add(true);
            }
        }
    }

    public PartitionModel() {
        partitions = new ArrayList<>();
        for (int i = 0; i < 2; ++i) {
            partitions.add(new Partition());
        }
    }

    public List<Partition> getPartitions() {
        return partitions;
    }

    public void setPartitions(List<Partition> partitions) {
        this.partitions = partitions;
    }

    public class Partition {
        /**
         * name and both dates start null, unlike the empty-string names of inputs and outputs.
         */
        private String name;
        private long alarmTime;
        private long timeToExit;
        private boolean entryQuietSignalling;
        private boolean exitQuietSignalling;
        private boolean autoArm;
        private boolean autoDisarm;
        private String autoArmDate;
        private String autoDisarmDate;
        private List<Boolean> lines;

        public List<Boolean> getLines() {
            return lines;
        }

        public void setLines(List<Boolean> lines) {
            this.lines = lines;
        }

        public long getTimeToExit() {
            return timeToExit;
        }

        public void setTimeToExit(long timeToExit) {
            this.timeToExit = timeToExit;
        }

        public long getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(long alarmTime) {
            this.alarmTime = alarmTime;
        }

        /**
         * Returns a Boolean autoboxed from a primitive, so it is never null; the Boolean setters
         * unbox their argument, so passing null throws.
         */
        public Boolean getAutoArm() {
            return autoArm;
        }

        public void setAutoArm(Boolean autoArm) {
            this.autoArm = autoArm;
        }

        public String getAutoArmDate() {
            return autoArmDate;
        }

        public void setAutoArmDate(String autoArmDate) {
            this.autoArmDate = autoArmDate;
        }

        public Boolean getAutoDisarm() {
            return autoDisarm;
        }

        public void setAutoDisarm(Boolean autoDisarm) {
            this.autoDisarm = autoDisarm;
        }

        public String getAutoDisarmDate() {
            return autoDisarmDate;
        }

        public void setAutoDisarmDate(String autoDisarmDate) {
            this.autoDisarmDate = autoDisarmDate;
        }

        public Boolean getEntryQuietSignalling() {
            return entryQuietSignalling;
        }

        public void setEntryQuietSignalling(Boolean entryQuietSignalling) {
            this.entryQuietSignalling = entryQuietSignalling;
        }

        public Boolean getExitQuietSignalling() {
            return exitQuietSignalling;
        }

        public void setExitQuietSignalling(Boolean exitQuietSignalling) {
            this.exitQuietSignalling = exitQuietSignalling;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
