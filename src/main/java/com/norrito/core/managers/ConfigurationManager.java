package com.norrito.core.managers;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.ConfigurationModel;

/**
 * Holds the configuration being edited, its device type and its library entry (id, name, icon).
 */
public class ConfigurationManager {

    /**
     * Configuration being edited.
     */
    private ConfigurationModel configuration;
    /**
     * Device type of the configuration.
     */
    private DeviceType deviceType;
    /**
     * Id of the configuration in the library, null when not saved there.
     */
    private Long id;
    private String configurationName;
    private String configurationIcon;

    public ConfigurationModel getConfiguration() {
        return configuration;
    }

    public void setConfiguration(ConfigurationModel configuration) {
        this.configuration = configuration;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConfigurationName() {
        return configurationName;
    }

    public void setConfigurationName(String configurationName) {
        this.configurationName = configurationName;
    }

    public String getConfigurationIcon() {
        return configurationIcon;
    }

    public void setConfigurationIcon(String configurationIcon) {
        this.configurationIcon = configurationIcon;
    }
}
