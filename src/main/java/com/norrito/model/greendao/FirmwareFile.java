package com.norrito.model.greendao;

/**
 * Entity mapped to table "FIRMWARE_FILE": the content of the {@link FirmwareTitle} with the same id.
 */
public class FirmwareFile {

    private Long id;
    private byte[] fileContent;

    public FirmwareFile() {
    }

    public FirmwareFile(Long id, byte[] fileContent) {
        this.id = id;
        this.fileContent = fileContent;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public byte[] getFileContent() {
        return fileContent;
    }

    public void setFileContent(byte[] fileContent) {
        this.fileContent = fileContent;
    }
}
