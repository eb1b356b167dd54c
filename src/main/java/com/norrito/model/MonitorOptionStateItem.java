/*
 * Describes an option by its title and two flags saying whether it can be reported over GPRS and
 * over SMS. All three can be changed later through setters.
 */
package com.norrito.model;

public class MonitorOptionStateItem {
	private String title;
	private boolean canReportGprs, canReportSms;

	public MonitorOptionStateItem(String title, boolean canReportGprs, boolean canReportSms){
		this.title = title;
		this.canReportGprs = canReportGprs;
		this.canReportSms = canReportSms;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public boolean isCanReportGprs() {
		return canReportGprs;
	}

	public void setCanReportGprs(boolean canReportGprs) {
		this.canReportGprs = canReportGprs;
	}

	public boolean isCanReportSms() {
		return canReportSms;
	}

	/**
	 * The parameter name differs from the field, so the field is assigned without a this
	 * qualifier.
	 */
	public void setCanReportSms(boolean sms) {
		canReportSms = sms;
	}
}
