/*
 * Groups the restriction settings. The constructor gives each of four sub-controllers its matching
 * part of the RestrictionModel. Load and SaveConfiguration copy the remote-management flag
 * themselves, then pass the same Memory to each sub-controller in the same order.
 */
package pl.obdafen.cpxlib.controllers.restriction;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.restriction.RestrictionModel;

public class RestrictionController implements IController {

	private RestrictionModel model;
	private SMSAuthorizedController smsAuthorized;
	private GSMAuthorizedController gsmAuthorized;
	private SMSLimitsController smsLimits;
	private SMSValidityPeriodController smsValidityPeriod;

	/**
	 * The sub-controllers keep references to these sub-models, so loading fills the same objects
	 * the RestrictionModel exposes.
	 */
	public RestrictionController(RestrictionModel model) {
		this.model = model;

		smsAuthorized = new SMSAuthorizedController(this.model.getSmsAuthorized());
		gsmAuthorized = new GSMAuthorizedController(this.model.getGsmAuthorized());
		smsLimits = new SMSLimitsController(this.model.getSmsLimits());
		smsValidityPeriod = new SMSValidityPeriodController(this.model.getSmsValidityPeriod());
	}

	@Override
	public void LoadConfiguration(Memory memory) {
		// This is the only field handled directly here; everything else is read by the calls
		// below.
		model.setUsersRemoteManagementEnable(memory.getDwordParams().getRcmdEnableParam().getRcmdEnableMskCpuser());

		smsAuthorized.LoadConfiguration(memory);
		gsmAuthorized.LoadConfiguration(memory);
		smsLimits.LoadConfiguration(memory);
		smsValidityPeriod.LoadConfiguration(memory);
	}

	@Override
	public void SaveConfiguration(Memory memory) {
		// This writes back the same remote-command flag that LoadConfiguration read.
		memory.getDwordParams().getRcmdEnableParam().setRcmdEnableMskCpuser(model.getUsersRemoteManagementEnable());

		smsAuthorized.SaveConfiguration(memory);
		gsmAuthorized.SaveConfiguration(memory);
		smsLimits.SaveConfiguration(memory);
		smsValidityPeriod.SaveConfiguration(memory);
	}
}
