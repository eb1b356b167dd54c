/*
 * Holds a list of Output settings, three at start, plus two values shared by all outputs: the
 * signal duration and the delay between signals. Each Output keeps a type index, two partition
 * flags, a duration, a bistable flag and a name.
 */
package pl.obdafen.cpxlib.models.inputoutput;

import java.util.ArrayList;
import java.util.List;

public class OutputModel {
    /**
     * Sets only the starting size. setOutputs may install a list of any length, so code must not
     * assume three entries afterwards.
     */
    public static final int OUTPUT_COUNT = 3;
    private List<Output> outputs = new ArrayList<>();
    private long signalDuration;
    private long delayBetweenSignals;

    public OutputModel() {
        for (int i = 0; i < OUTPUT_COUNT; ++i) {
            // Output is an inner class, so each one is bound to this OutputModel.
            outputs.add(new Output());
        }
    }

    public List<Output> getOutputs() {
        return outputs;
    }

    public void setOutputs(List<Output> outputs) {
        this.outputs = outputs;
    }

    public long getSignalDuration() {
        return signalDuration;
    }

    public void setSignalDuration(long signalDuration) {
        this.signalDuration = signalDuration;
    }

    public long getDelayBetweenSignals() {
        return delayBetweenSignals;
    }

    public void setDelayBetweenSignals(long delayBetweenSignals) {
        this.delayBetweenSignals = delayBetweenSignals;
    }

    /**
     * The partition and bistable setters take Boolean but store boolean, so passing null throws a
     * NullPointerException on unboxing.
     */
    public class Output {
        private int outputTypeIndex;
        private boolean partition1;
        private boolean partition2;
        private long duration;
        private boolean bistable;
        private String name = "";

        public int getOutputTypeIndex() {
            return outputTypeIndex;
        }

        public void setOutputTypeIndex(int outputTypeIndex) {
            this.outputTypeIndex = outputTypeIndex;
        }

        public boolean getPartition1() {
            return partition1;
        }

        public void setPartition1(Boolean partition1) {
            this.partition1 = partition1;
        }

        public boolean getPartition2() {
            return partition2;
        }

        public void setPartition2(Boolean partition2) {
            this.partition2 = partition2;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public boolean getBistable() {
            return bistable;
        }

        public void setBistable(Boolean bistable) {
            this.bistable = bistable;
        }

        public String getName() {
            return name;
        }

        /**
         * Prefixes the plain number given, so lineNumber 2 with name "Siren" gives "2: Siren";
         * unlike the InputModel version, it uses no device number format.
         */
        public String getNameWithLineNumber(int lineNumber) {
            StringBuilder builder = new StringBuilder();
            builder.append(lineNumber);
            builder.append(": ");
            builder.append(name);
            return builder.toString();
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
