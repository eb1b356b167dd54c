package com.norrito.model;

/**
 * The parts of a default configuration: asset file name (assets/defaults/NAME.json) and the
 * index of the part among the loaded assets.
 */
public enum DefaultConfigurationFile {
	ACCESS(0, "access"), INPUTS_OUTPUTS(1, "inputs_outputs"), RESTRICTIONS(2, "restrictions"),
	SYSTEM_OPTIONS(3, "system_options"), USERS(4, "users"), EVENTS(5, "events"),
	NOTIFICATIONS(6, "notifications"), MONITORING(7, "monitoring");

	private final int id;
	private final String fileName;

	DefaultConfigurationFile(int id, String fileName){
		this.id = id;
		this.fileName = fileName;
	}

	public int getId() {
		return id;
	}

	public String getFileName() {
		return fileName;
	}
}
