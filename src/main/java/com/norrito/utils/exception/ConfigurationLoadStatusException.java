/*
 * Exception that carries a ConfigurationLoadStatus instead of a message. The static factory turns
 * a one-character error code into a status, and getMessage stays null because no message is passed
 * to Exception.
 */
package com.norrito.utils.exception;

import com.norrito.model.ConfigurationLoadStatus;

public class ConfigurationLoadStatusException extends Exception{
    private ConfigurationLoadStatus status;


    public ConfigurationLoadStatusException(ConfigurationLoadStatus status) {
        this.status = status;
    }

    /**
     * The status starts as ERROR, and only the six listed characters replace it. Matching is
     * case-sensitive: 'F' gives OUT_OF_SPACE, while 'f' or 'X' stays ERROR.
     */
    public static ConfigurationLoadStatusException createForAddDeviceErrorCode(char code){
        ConfigurationLoadStatus status = ConfigurationLoadStatus.ERROR;
        switch (code){
            case 'N':
                status = ConfigurationLoadStatus.DEVICE_DONT_EXIST;
                break;
            case 'I':
                status = ConfigurationLoadStatus.DEVICE_WITH_ID_ALREADY_EXIST;
                break;
            case 'S':
                status = ConfigurationLoadStatus.DEVICE_WITH_SN_ALREADY_EXIST;
                break;
            case 'F':
                status = ConfigurationLoadStatus.OUT_OF_SPACE;
                break;
            case 'T':
                status = ConfigurationLoadStatus.WROND_DEVICE_TYPE;
                break;
            case 'E':
                status = ConfigurationLoadStatus.FLASH_MEMORY_ERROR;
                break;

        }
        return new ConfigurationLoadStatusException(status);
    }

    public ConfigurationLoadStatus getStatus() {
        return status;
    }

    public void setStatus(ConfigurationLoadStatus status) {
        this.status = status;
    }
}
