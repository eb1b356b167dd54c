package com.norrito.model.greendao;

/**
 * Entity mapped to table "FIRMWARE_TITLE": a firmware file of the library (its name).
 */
public class FirmwareTitle {

    private Long id;
    private String title;

    public FirmwareTitle() {
    }

    public FirmwareTitle(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
