/*
 * Entity for the CONFIG_TITLE table with a nullable Long id, a title and an icon; ConfigTitleDao
 * reads and writes these fields and sets the id to the new row id after an insert.
 */
package com.norrito.model.greendao;

/**
 * Entity mapped to table "CONFIG_TITLE": a configuration of the library (name and icon).
 */
public class ConfigTitle {

    private Long id;
    private String title;
    private String icon;

    public ConfigTitle(Long id, String title, String icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
