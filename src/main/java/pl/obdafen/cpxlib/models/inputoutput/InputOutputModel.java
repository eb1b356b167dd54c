/*
 * Bundles a device's input, output, wireless detector, partition, remote controller and emergency
 * button models, creating each one in the constructor. Only the input and remote controller models
 * receive the device type. There are no setters, so the submodels cannot be swapped through this
 * class, and callers change them through the live objects the getters return.
 */
package pl.obdafen.cpxlib.models.inputoutput;

import pl.obdafen.cpxlib.devices.DeviceType;

public class InputOutputModel {
    private InputModel inputs;
    private OutputModel outputs;
    private WirelessDetectorModel wirelessDetectors;
    private PartitionModel partitions;
    private RemoteControllerModel remoteControllers;
    private EmergencyButtonModel emergencyButtons;

    public InputOutputModel(DeviceType deviceType) {
        this.inputs = new InputModel(deviceType);
        this.outputs = new OutputModel();
        this.wirelessDetectors = new WirelessDetectorModel();
        this.partitions = new PartitionModel();
        this.remoteControllers = new RemoteControllerModel(deviceType);
        this.emergencyButtons = new EmergencyButtonModel();
    }

    /**
     * Passing null makes InputModel size itself to 16 inputs.
     */
    public InputOutputModel() {
        this(null);
    }

    public InputModel getInputs() {
        return inputs;
    }

    public OutputModel getOutputs() {
        return outputs;
    }

    public WirelessDetectorModel getWirelessDetectors() {
        return wirelessDetectors;
    }

    public PartitionModel getPartitions() {
        return partitions;
    }

    public RemoteControllerModel getRemoteControllers() {
        return remoteControllers;
    }

    public EmergencyButtonModel getEmergencyButtons() {
        return emergencyButtons;
    }
}
