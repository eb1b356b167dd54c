package com.norrito.model.greendao;

/**
 * Entity mapped to table "CONFIG_JSON": the configuration of the {@link ConfigTitle} with the same
 * id, as JSON, with the ordinal of its device type.
 */
public class ConfigJson {

    private Long id;
    private int deviceType;
    private String json;

    public ConfigJson(Long id, int deviceType, String json) {
        this.id = id;
        this.deviceType = deviceType;
        this.json = json;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
