/*
 * Copies four validity-period values between the Str8 parameters and the model, with no
 * conversion. They cover SMS tests, events to the server, events to the user and command answers.
 */
package pl.obdafen.cpxlib.controllers.restriction;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.restriction.SMSValidityPeriodModel;

public class SMSValidityPeriodController implements IController {

	private SMSValidityPeriodModel model;

	public SMSValidityPeriodController(SMSValidityPeriodModel model) {
		this.model = model;
	}

	@Override
	public void LoadConfiguration(Memory memory) {
		model.setCyclicSMSTestsSendToServer(memory.getStr8Params().getTestVP());
		model.setSMSEventsSentToserver(memory.getStr8Params().getEventVP());
		model.setSMSEventsSentToUser(memory.getStr8Params().getUserVP());
		model.setCommandAnswers(memory.getStr8Params().getResponseVP());
	}

	@Override
	public void SaveConfiguration(Memory memory) {
		// Each model field goes back to the same Str8 parameter it was loaded from.
		memory.getStr8Params().setTestVP(model.getCyclicSMSTestsSendToServer());
		memory.getStr8Params().setEventVP(model.getSMSEventsSentToserver());
		memory.getStr8Params().setUserVP(model.getSMSEventsSentToUser());
		memory.getStr8Params().setResponseVP(model.getCommandAnswers());
	}
}
