/*
 * Holds one command as an integer code together with the Intent carrying its data and a status
 * wrapper for the task.
 */
package com.norrito.model;

import android.content.Intent;

import pl.obdafen.cpxlib.utils.StatusWarpper;

public class BluetoothCommandData {

	private int command;
	private Intent intent;

	/**
	 * Starts as a fresh wrapper, so getTaskStatus returns null only after setTaskStatus has been
	 * given null.
	 */
	private StatusWarpper taskStatus = new StatusWarpper();

	public BluetoothCommandData(int command, Intent intent) {
		this.command = command;
		this.intent = intent;
	}

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	/**
	 * Includes the task status, so one log line shows command, intent and status together.
	 */
	@Override public String toString() {
		return "BluetoothCommandData{" +
				"command=" + command +
				", intent=" + intent +
				", taskStatus=" + taskStatus +
				'}';
	}

	public void setTaskStatus(StatusWarpper taskStatus) {
		this.taskStatus = taskStatus;
	}

	public StatusWarpper getTaskStatus() {
		return taskStatus;
	}
}
