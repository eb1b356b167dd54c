/*
 * Copies per-line input settings between device memory and the input model, treating the first
 * seven lines as wired and the rest as wireless. For each line, loading decodes the mode byte (a
 * lock flag plus a code looked up in a fixed table), response type, disruption count, name, option
 * flags and timings. From index 7 on, options and delays come from the wireless arrays. Saving
 * encodes the same values into new fixed-size arrays and hands them to memory, scaling timings
 * back to stored units.
 */
package pl.obdafen.cpxlib.controllers.inputoutput;

import java.util.Arrays;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.memory.paramscontainers.DWordParamsContainer;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;

public class InputController implements IController {

    private static final int inputWirelessStartIndex = 7;

    private InputModel model;

    /**
     * The top bit of a mode byte flags the line as permanent; the lower bits hold the mode code.
     */
    private int modeLockMask = 0x80;

    /**
     * A position in this table is the model's mode number and its value is the stored code, so
     * stored 0x03 loads as mode 2; reordering entries would change the meaning of saved modes.
     */
    private byte[] statusMap = { 0x01, 0x00, 0x03, 0x02, 0x07, 0x06, 0x40, 0x04 };
    //so far, you can add new item at the end only


    public InputController(InputModel model) {
        this.model = model;
    }

    @Override
    public void LoadConfiguration(Memory memory) {
        String[] inputName = memory.getStr32Params().getInputName();

        DWordParamsContainer.InputOptions[] inputOptions = memory.getDwordParams().getInputOptions();
        DWordParamsContainer.WirelessInputOptions[] wirelessInputOptions = memory.getDwordParams().getWirelessInputOptions();

        for (int index = 0; index < model.getInputs().size(); index++) {
            InputModel.Input input = model.getInputs().get(index);
            input.setPermanent((memory.getByteParams().getInputModes()[index] & modeLockMask) == modeLockMask);

            // The lock bit is masked off before matching, so a stored 0x83 loads as permanent with
            // mode 2; a code missing from the table leaves the model's mode unchanged.
            for (int mapId = 0; mapId < statusMap.length; mapId++)
                if ((memory.getByteParams().getInputModes()[index]  & (byte) ~(modeLockMask)) == statusMap[mapId])
                    input.setMode(mapId);
            input.setResponseTypeInt(memory.getByteParams().getInputTypes()[index]);
            input.setDisruptions(memory.getByteParams().getInputLockCounts()[index]);
            // An input counts as on exactly when its stored lock count is nonzero; saving writes 0
            // for an input that is off, so its disruption count is not kept.
            input.setOn(memory.getByteParams().getInputLockCounts()[index] != 0);
            // A null or empty stored name falls back to "Linia" plus the one-based line number,
            // e.g. "Linia 3" for index 2.
            if (null != inputName[index] && inputName[index].length() > 0)
                input.setName(inputName[index]);
            else
                input.setName("Linia " + String.valueOf(index + 1));

            if (index < inputWirelessStartIndex) {
                input.setAlarmAfterTimeForExit(inputOptions[index].getAlarmWhenArmed());
                input.setAfterTimeForExit(inputOptions[index].getLockWhenArmed());
                input.setIgnoreDuringArming(inputOptions[index].getIgnoreDuringArming());
                input.setChimeEnable(inputOptions[index].getChimeEnable());
                // Stored sensitivity is multiplied by 10 and stored delay divided by 100, so a
                // delay of 1550 loads as 15 and saves back as 1500 because the division truncates.
                input.setSensitivity(memory.getDwordParams().getInputSensitivity()[index] * 10L);
                input.setDelay(memory.getDwordParams().getInputDelay()[index] / 100L);
            } else {
                int wirelessIndex = index - inputWirelessStartIndex;
                input.setAlarmAfterTimeForExit(wirelessInputOptions[wirelessIndex].getAlarmWhenArmed());
                input.setIgnoreDuringArming(wirelessInputOptions[wirelessIndex].getIgnoreDuringArming());
                input.setAfterTimeForExit(wirelessInputOptions[wirelessIndex].getLockWhenArmed());
                input.setChimeEnable(wirelessInputOptions[wirelessIndex].getChimeEnable());
                input.setDelay(memory.getDwordParams().getWirelessInputDelay()[wirelessIndex] / 100L);
            }
        }

    }

    @Override
    public void SaveConfiguration(Memory memory) {
        // Sized for 32 lines, 7 wired and 25 wireless; slots beyond the model's line count stay 0.
        int[] inputTypes = new int[32];
        int[] inputModes = new int[32];
        int[] inputLockCount = new int[32];
        long[] inputSensitivity = new long[7];
        long[] inputDelay = new long[7];
        long[] inputWirelessDelay = new long[25];

        String[] inputName = memory.getStr32Params().getInputName();

        DWordParamsContainer.InputOptions[] inputOptions = memory.getDwordParams().getInputOptions();
        DWordParamsContainer.WirelessInputOptions[] wirelessInputOptions = memory.getDwordParams().getWirelessInputOptions();

        for (int index = 0; index < model.getInputs().size(); index++) {
            InputModel.Input input = model.getInputs().get(index);

            inputModes[index] = statusMap[input.getMode()];
            if (input.getPermanent())
                inputModes[index] |= modeLockMask;

            inputTypes[index] = input.getResponseTypeInt();
            inputLockCount[index] = input.getOn() ? input.getDisruptions() : 0x00;

            if (index < inputWirelessStartIndex) {
                inputSensitivity[index] = input.getSensitivity() / 10L;
                inputDelay[index] = input.getDelay() * 100L;

                // Each wired option entry gets a new instance with only the four flags below set;
                // partition flags are written afterwards by PartitionsController, which
                // InputOutputController saves after this controller.
                inputOptions[index] = memory.getDwordParams().getInputOptionsInstance();
                inputOptions[index].setIgnoreDuringArming(input.getIgnoreDuringArming());
                inputOptions[index].setAlarmWhenArmed(input.getAlarmAfterTimeForExit());
                inputOptions[index].setLockWhenArmed(input.getAfterTimeForExit());
                inputOptions[index].setChimeEnable(input.getChimeEnable());
            } else {
                int wirelessIndex = index - inputWirelessStartIndex;
                inputWirelessDelay[wirelessIndex] = input.getDelay() * 100L;

                if (wirelessInputOptions.length >= wirelessIndex) {
                    wirelessInputOptions = Arrays.copyOf(wirelessInputOptions, wirelessIndex + 1);
                    memory.getDwordParams().setWirelessInputOptions(wirelessInputOptions);
                }

                wirelessInputOptions[wirelessIndex] = memory.getDwordParams().getWirelessInputOptionsInstance();
                wirelessInputOptions[wirelessIndex].setIgnoreDuringArming(input.getIgnoreDuringArming());
                wirelessInputOptions[wirelessIndex].setAlarmWhenArmed(input.getAlarmAfterTimeForExit());
                wirelessInputOptions[wirelessIndex].setLockWhenArmed(input.getAfterTimeForExit());
                wirelessInputOptions[wirelessIndex].setChimeEnable(input.getChimeEnable());
            }

            // Names go into the array read from memory, which is handed back after the loop.
            inputName[index] = input.getName();
        }

        memory.getByteParams().setInputTypes(inputTypes);
        memory.getByteParams().setInputModes(inputModes);
        memory.getByteParams().setInputLockCounts(inputLockCount);
        memory.getDwordParams().setInputDelay(inputDelay);
        memory.getDwordParams().setWirelessInputDelay(inputWirelessDelay);
        memory.getDwordParams().setInputOptions(inputOptions);
        memory.getDwordParams().setInputSensitivity(inputSensitivity);
        memory.getDwordParams().setWirelessInputOptions(wirelessInputOptions);

        memory.getStr32Params().setInputName(inputName);
    }

}
