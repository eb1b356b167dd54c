/*
 * Converts between the five SMS allowed-number slots in memory and the model's whoAllow mode and
 * phone list. "A" in the first slot means deny everyone, and "B" pads unused slots.
 * SaveConfiguration always produces all five slots for the three known modes.
 */
package pl.obdafen.cpxlib.controllers.restriction;

import java.util.ArrayList;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.restriction.SMSAuthorizedModel;

public class SMSAuthorizedController implements IController {
	private SMSAuthorizedModel model;

	private static final int ALLOW_ALL = 0;
	private static final int ALLOW_CHOSEN = 1;
	private static final int DENY_ALL = 2;

	public SMSAuthorizedController(SMSAuthorizedModel model) {
		this.model = model;
	}

	// "A" in the first slot means everyone is denied, "B" marks an unused slot
	@Override
	public void LoadConfiguration(Memory memory) {
		for (int i = 0; i < 5; i++) {
			String tmp = memory.getStr16Params().getSmsAllowedNumbers()[i];
			// A slot must not be null, because equals is called on it.
			if (tmp.equals("") == false && tmp.equals("B") == false)
				model.getPhoneNumbers().add(tmp);
		}

		// If every slot is empty or "B", everyone is allowed.
		if (model.getPhoneNumbers().size() == 0)
			model.setWhoAllow(ALLOW_ALL);
		else if (model.getPhoneNumbers().get(0).equals("A")) {
			model.setWhoAllow(DENY_ALL);
			// After the "A" marker is detected, it is dropped so it does not show up as a number.
			model.getPhoneNumbers().clear();
		} else
			model.setWhoAllow(ALLOW_CHOSEN);
	}

	@Override
	public void SaveConfiguration(Memory memory) {
		ArrayList<String> tmpArray = new ArrayList<>();

		if (model.getWhoAllow() == ALLOW_ALL) {
			for (int i = 0; i < 5; i++)
				tmpArray.add("");
		} else if (model.getWhoAllow() == DENY_ALL) {
			tmpArray.add("A");
			for (int i = 1; i < 5; i++)
				tmpArray.add("B");
		} else if (model.getWhoAllow() == ALLOW_CHOSEN) {
			for (int i = 0; i < 5; i++) {
				// Missing positions are padded with "B". For example, one number saves as "555",
				// "B", "B", "B", "B".
				if (i < model.getPhoneNumbers().size())
					tmpArray.add(model.getPhoneNumbers().get(i));
				else
					tmpArray.add("B");
			}
		}

		// This loop copies only as many slots as were built, so an unknown mode leaves memory
		// unchanged.
		for (int i = 0; i < tmpArray.size(); i++)
			memory.getStr16Params().getSmsAllowedNumbers()[i] = tmpArray.get(i);
	}

}
