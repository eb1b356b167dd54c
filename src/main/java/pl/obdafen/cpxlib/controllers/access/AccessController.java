/*
 * Handles the access area: loads and saves APN, primary server, backup server and service-code
 * settings through four sub-controllers, plus test periods, SMS options and the device mode. The
 * device mode is not stored directly. Loading derives it from the server phone, the GPRS flag and
 * the primary server fields. Saving checks the mode's required fields before writing anything,
 * then stores only the GPRS flag.
 */
package pl.obdafen.cpxlib.controllers.access;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.access.AccessModel;
import pl.obdafen.cpxlib.models.access.DeviceMode;
import pl.obdafen.cpxlib.utils.AccessException;

public class AccessController implements IController {
	private AccessModel model;

	public AccessController(AccessModel model) {
		this.model = model;
		apnParameters = new APNParametersController(model.getAPNParameters());
		primaryServerParameters = new ServerParametersController(model.getPrimaryServerParameters());
		backupServerParameters = new BackupServerParametersController(model.getBackupServerParameters());
		serviceCodeAndPINController = new ServiceCodeAndPINController(model.getServiceCodeAndPIN());
	}

	private APNParametersController apnParameters;
	private ServerParametersController primaryServerParameters;
	private BackupServerParametersController backupServerParameters;
	private ServiceCodeAndPINController serviceCodeAndPINController; 

	public void LoadConfiguration(Memory memory) {
		apnParameters.LoadConfiguration( memory ); 
		primaryServerParameters.LoadConfiguration( memory ); 
		backupServerParameters.LoadConfiguration( memory );
		serviceCodeAndPINController.LoadConfiguration( memory );
		// Memory stores this period as 100 times the model value; integer division truncates, so
		// 3050 loads as 30 and saves back as 3000.
		model.getParameters().setGprsTestTime( memory.getDwordParams().getGPRSTestPeriod() / 100L);
		model.getParameters().setSmsAttempts( memory.getDwordParams().getSMSModeDelay());
		model.getParameters().setSmsTestTime( memory.getDwordParams().getSMSTestPeriod());
		model.getParameters().setServerPhone( memory.getStr16Params().getSmsServer());

		model.getParameters().setSendEventsViaSmsImmediately( memory.getDwordParams().getGlobalOptions().getFastSms());

		// These reads use the model, so primaryServerParameters must have loaded above before this
		// point.
		boolean smsMode = model.getParameters().getServerPhone().length() > 0;
		boolean gprsMode = memory.getDwordParams().getGlobalOptions().getGprsMode();
		boolean ServAddr = model.getPrimaryServerParameters().getServerAdress().length() > 0;
		boolean ServPort = model.getPrimaryServerParameters().getServerPort().length() > 0;
		// A primary address and port both present imply GPRS even with the flag off: flag false,
		// address and port set and an empty phone give GPRS, while nothing set gives SERVERLESS.
		if ( ServAddr && ServPort && !gprsMode )
			gprsMode = true;
		if( gprsMode == false && smsMode == true ) {
			model.getParameters().setDeviceMode(DeviceMode.SMS);
		} else if( smsMode == true && gprsMode == true ) {
			model.getParameters().setDeviceMode(DeviceMode.GPRS_SMS);
		} else if( smsMode == false && gprsMode == true ) {
			model.getParameters().setDeviceMode(DeviceMode.GPRS);
		} else   {
			model.getParameters().setDeviceMode(DeviceMode.SERVERLESS);
		}		
	}

	/**
	 * CheckCorrectData runs before any write, so an AccessException leaves every access setting in
	 * memory unchanged.
	 */
	public void SaveConfiguration(Memory memory) throws AccessException {

		CheckCorrectData();

		apnParameters.SaveConfiguration( memory ); 
		primaryServerParameters.SaveConfiguration( memory ); 
		backupServerParameters.SaveConfiguration( memory );
		serviceCodeAndPINController.SaveConfiguration( memory );
		memory.getDwordParams().setGPRSTestPeriod( model.getParameters().getGprsTestTime() * 100L);
		memory.getDwordParams().setSMSModeDelay( model.getParameters().getSmsAttempts());
		memory.getDwordParams().setSMSTestPeriod( model.getParameters().getSmsTestTime());

		memory.getStr16Params().setSmsServer( model.getParameters().getServerPhone());

		// SMS mode has no flag of its own; it is recovered on load from a non-empty server phone.
		memory.getDwordParams().getGlobalOptions().setGprsMode(model.getParameters().getDeviceMode().isGprs());
		memory.getDwordParams().getGlobalOptions().setFastSms(model.getParameters().isSendEventsViaSmsImmediately());

	}

	/**
	 * Throws with the name of the first missing field. In GPRS modes that is the primary address
	 * or port, or the backup port when a backup address is given; in SMS modes it is the server
	 * phone.
	 */
	private void CheckCorrectData() throws AccessException {
		//dane serwer podstawowy
		if(model.getParameters().getDeviceMode().isGprs()) {
			if( model.getPrimaryServerParameters().getServerAdress().length() == 0 )
				throw new AccessException("Server address");
			if( model.getPrimaryServerParameters().getServerPort().length() == 0 )
				throw new AccessException("Server port");
			//dane serwer zapasowy
			if( model.getBackupServerParameters().getServerAdress().length() != 0 )
				if( model.getBackupServerParameters().getServerPort().length() == 0 )
					throw new AccessException("Server backup port");
		}
		if( model.getParameters().getDeviceMode().isSms())
			if( model.getParameters().getServerPhone().length() == 0 )
				throw new AccessException("Server phone number");		
	}
}
