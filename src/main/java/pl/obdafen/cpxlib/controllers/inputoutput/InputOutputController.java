/*
 * Holds six sub-controllers, each built on its own part of the input/output model, and forwards
 * load and save to them in one fixed order. The partitions controller also receives the input
 * model because it keeps one flag per input line for each partition. On save the input controller
 * runs before the partitions controller, so the partition flags land after the input option
 * entries have been rewritten.
 */
package pl.obdafen.cpxlib.controllers.inputoutput;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.inputoutput.InputOutputModel;

public class InputOutputController implements IController {

    private InputOutputModel model;

    private InputController input;
    private WirelessInputsController wirelessInputs;
    private EmergencyButtonsController emergencyButtons;
    private OutputController output;
    private PartitionsController partition;
    private RemoteController remoteController;


    public InputOutputController(InputOutputModel model) {
        this.model = model;

        this.input = new InputController(this.model.getInputs());
        this.wirelessInputs = new WirelessInputsController(this.model.getWirelessDetectors());
        this.emergencyButtons = new EmergencyButtonsController(this.model.getEmergencyButtons());
        this.output = new OutputController(this.model.getOutputs());
        this.partition = new PartitionsController(this.model.getPartitions(), this.model.getInputs());
        remoteController = new RemoteController(this.model.getRemoteControllers());
    }

    @Override
    public void LoadConfiguration(Memory memory) {
        input.LoadConfiguration(memory);
        wirelessInputs.LoadConfiguration(memory);
        emergencyButtons.LoadConfiguration(memory);
        output.LoadConfiguration(memory);
        partition.LoadConfiguration(memory);
        remoteController.LoadConfiguration(memory);
    }

    @Override
    public void SaveConfiguration(Memory memory) {
        input.SaveConfiguration(memory);
        wirelessInputs.SaveConfiguration(memory);
        emergencyButtons.SaveConfiguration(memory);
        output.SaveConfiguration(memory);
        partition.SaveConfiguration(memory);
        remoteController.SaveConfiguration(memory);
    }
}
