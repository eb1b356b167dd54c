/*
 * Holds three text credentials: a service code, a service code for restricted users and the SIM
 * card PIN. All start as empty strings, and the setters store values as given.
 */
package pl.obdafen.cpxlib.models.access;

public class ServiceCodeAndPINModel {
	
private String serviceCode = "";
	
	private String restrictedUsersServiceCode = "";
	
	private String SIMCardPIN="";
	
	
	public ServiceCodeAndPINModel()
	{
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getRestrictedUsersServiceCode() {
		return restrictedUsersServiceCode;
	}

	public void setRestrictedUsersServiceCode(
			String restrictedUsersServiceCode) {
		this.restrictedUsersServiceCode = restrictedUsersServiceCode;
	}

	public String getSIMCardPIN() {
		return SIMCardPIN;
	}

	/**
	 * Assigns the field directly, because the parameter name differs from the field only in case.
	 */
	public void setSIMCardPIN(String simCardPIN) {
		SIMCardPIN = simCardPIN;
	}

}
