/*
 * Copies the SMS limit settings between the model and the dword parameters. These are four
 * per-category flags in the global options, the maximum SMS count and the counter-reset timeout.
 * The on/off switch has no field of its own: a timeout of zero stands for "limits off".
 */
package pl.obdafen.cpxlib.controllers.restriction;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.restriction.SMSLimitsModel;

public class SMSLimitsController implements IController {

	private SMSLimitsModel model;

	public SMSLimitsController(SMSLimitsModel model) {
		this.model = model;
	}

	@Override
	public void LoadConfiguration(Memory memory) {
		// Any positive timeout counts as on. For example, 0 loads as off with a counter reset of
		// 0.
		model.setTurnOnSMSLimits(memory.getDwordParams().getSMSLimitTimeout() > 0);
		model.setCyclicSMSTestsSendToserver(memory.getDwordParams().getGlobalOptions().getSmsLimitTest());
		model.setSMSEventsSentToServer(memory.getDwordParams().getGlobalOptions().getSmsLimitEvents());
		model.setSMSEventsSentToUser(memory.getDwordParams().getGlobalOptions().getSmsLimitUser());
		model.setCommandAnswers(memory.getDwordParams().getGlobalOptions().getSmsLimitCmd());

		model.setMaxSMSQuantity(memory.getDwordParams().getSMSLimitCNT());
		model.setSMSCounterReset(memory.getDwordParams().getSMSLimitTimeout());
	}

	@Override
	public void SaveConfiguration(Memory memory) {
		memory.getDwordParams().getGlobalOptions().setSmsLimitTest(model.getCyclicSMSTestsSendToserver());
		memory.getDwordParams().getGlobalOptions().setSmsLimitEvents(model.getSMSEventsSentToServer());
		memory.getDwordParams().getGlobalOptions().setSmsLimitUser(model.getSMSEventsSentToUser());
		memory.getDwordParams().getGlobalOptions().setSmsLimitCmd(model.getCommandAnswers());

		memory.getDwordParams().setSMSLimitCNT(model.getMaxSMSQuantity());
		// When limits are off, 0 is written instead of the reset value, so the next load reads
		// them as off. The maximum count is saved either way.
		if (model.getTurnOnSMSLimits())
			memory.getDwordParams().setSMSLimitTimeout(model.getSMSCounterReset());
		else
			memory.getDwordParams().setSMSLimitTimeout(0);
	}
}
