package pl.obdafen.cpxlib.controllers.inputoutput;

import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.memory.paramscontainers.DWordParamsContainer;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;
import pl.obdafen.cpxlib.models.inputoutput.PartitionModel;

public class PartitionsController implements IController {

    private PartitionModel model;
    private InputModel inputModel;

    public PartitionsController(PartitionModel model, InputModel inputModel) {
        this.model = model;
        this.inputModel = inputModel;
    }

    @Override
    public void LoadConfiguration(Memory memory) {
        DWordParamsContainer.InputOptions[] inputOptions = memory.getDwordParams().getInputOptions();
        DWordParamsContainer.WirelessInputOptions[] wirelessInputOptions = memory.getDwordParams().getWirelessInputOptions();

        for (int partitionIndex = 0; partitionIndex < model.getPartitions().size(); partitionIndex++) {

            // A new list is built for each partition and handed to the model, so lists from an
            // earlier load are left untouched.
            List<Boolean> input = new ArrayList<>();

            // The list length follows the input model's line count, so memory must hold option
            // entries for every line: 7 wired plus one wireless entry for each line from index 7.
            for (int inputIndex = 0; inputIndex < inputModel.getInputs().size(); inputIndex++) {
                if (inputIndex < 7) {
                    boolean partition = partitionIndex == 0 ? inputOptions[inputIndex].isPartition1Enabled() : inputOptions[inputIndex].isPartition2Enabled();
                    input.add(partition);
                } else {
                    boolean partition = partitionIndex == 0 ? wirelessInputOptions[inputIndex - 7].isPartition1Enabled() : wirelessInputOptions[inputIndex - 7].isPartition2Enabled();
                    input.add(partition);
                }
            }

            model.getPartitions().get(partitionIndex).setLines(input);
            model.getPartitions().get(partitionIndex).setName(memory.getStr16Params().getPartType()[partitionIndex]);

            // Stored times are 100 times the model's values: a stored exit time of 3050 loads as
            // 30 and saves back as 3000, since the division truncates.
            model.getPartitions().get(partitionIndex).setTimeToExit(memory.getDwordParams().getPartitionsExitTime()[partitionIndex] / 100);
            model.getPartitions().get(partitionIndex).setAlarmTime(memory.getDwordParams().getPartitionsAlarmDuration()[partitionIndex] / 100);

            // Each schedule entry carries an enable flag and a time, copied as a pair for arming
            // and again for disarming.
            model.getPartitions().get(partitionIndex).setAutoArm(memory.getDwordParams().getAutoarmSched()[partitionIndex].getEnable());
            model.getPartitions().get(partitionIndex).setAutoArmDate(memory.getDwordParams().getAutoarmSched()[partitionIndex].getTime());

            model.getPartitions().get(partitionIndex).setAutoDisarm(memory.getDwordParams().getAutodisarmSched()[partitionIndex].getEnable());
            model.getPartitions().get(partitionIndex).setAutoDisarmDate(memory.getDwordParams().getAutodisarmSched()[partitionIndex].getTime());

            model.getPartitions().get(partitionIndex).setEntryQuietSignalling(memory.getDwordParams().getPartitionsOptions()[partitionIndex].getShowEntry());
            model.getPartitions().get(partitionIndex).setExitQuietSignalling(memory.getDwordParams().getPartitionsOptions()[partitionIndex].getShowExit());
        }
    }

    @Override
    public void SaveConfiguration(Memory memory) {
        DWordParamsContainer.InputOptions[] inputOptions = memory.getDwordParams().getInputOptions();
        DWordParamsContainer.WirelessInputOptions[] wirelessInputOptions = memory.getDwordParams().getWirelessInputOptions();

        for (int partitionIndex = 0; partitionIndex < model.getPartitions().size(); partitionIndex++) {
            // The loop bound is this partition's own line list, not the input model. If that list
            // is shorter than the input count, the remaining inputs keep the flags already in
            // memory.
            for (int inputIndex = 0; inputIndex < model.getPartitions().get(partitionIndex).getLines().size(); inputIndex++) {
                if (inputIndex < 7) {
                    // Partition 0 changes only the partition-1 flag, leaving each input's
                    // partition-2 flag to the other partitions' passes.
                    if (partitionIndex == 0)
                        inputOptions[inputIndex].setPartition1Enabled(model.getPartitions().get(partitionIndex).getLines().get(inputIndex));
                    else
                        inputOptions[inputIndex].setPartition2Enabled(model.getPartitions().get(partitionIndex).getLines().get(inputIndex));
                } else {
                    if (partitionIndex == 0)
                        wirelessInputOptions[inputIndex - 7].setPartition1Enabled(model.getPartitions().get(partitionIndex).getLines().get(inputIndex));
                    else
                        wirelessInputOptions[inputIndex - 7].setPartition2Enabled(model.getPartitions().get(partitionIndex).getLines().get(inputIndex));
                }
            }

            // Names, times, schedules and options are written into the arrays memory already
            // holds, with the 100-fold scale applied back.
            memory.getStr16Params().getPartType()[partitionIndex] = model.getPartitions().get(partitionIndex).getName();

            memory.getDwordParams().getPartitionsExitTime()[partitionIndex] = model.getPartitions().get(partitionIndex).getTimeToExit() * 100L;
            memory.getDwordParams().getPartitionsAlarmDuration()[partitionIndex] = model.getPartitions().get(partitionIndex).getAlarmTime() * 100L;

            memory.getDwordParams().getAutoarmSched()[partitionIndex].setEnable(model.getPartitions().get(partitionIndex).getAutoArm());
            memory.getDwordParams().getAutoarmSched()[partitionIndex].setTime(model.getPartitions().get(partitionIndex).getAutoArmDate());

            memory.getDwordParams().getAutodisarmSched()[partitionIndex].setEnable(model.getPartitions().get(partitionIndex).getAutoDisarm());
            memory.getDwordParams().getAutodisarmSched()[partitionIndex].setTime(model.getPartitions().get(partitionIndex).getAutoDisarmDate());

            memory.getDwordParams().getPartitionsOptions()[partitionIndex].setShowEntry(model.getPartitions().get(partitionIndex).getEntryQuietSignalling());
            memory.getDwordParams().getPartitionsOptions()[partitionIndex].setShowExit(model.getPartitions().get(partitionIndex).getExitQuietSignalling());
        }
    }
}
