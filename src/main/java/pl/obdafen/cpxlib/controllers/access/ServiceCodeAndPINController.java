/*
 * Copies the service code, the restricted users' service code and the SIM PIN between memory and
 * the model, with no conversion or checks.
 */
package pl.obdafen.cpxlib.controllers.access;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.access.ServiceCodeAndPINModel;

public class ServiceCodeAndPINController implements IController {
	private ServiceCodeAndPINModel model;

	public ServiceCodeAndPINController(ServiceCodeAndPINModel model) {
		this.model = model;
	}

	public void LoadConfiguration(Memory memory) {
		model.setServiceCode( memory.getStr8Params().getServiceCode());
		// The restricted users' code is kept in memory's installer code field, both on load and on
		// save.
		model.setRestrictedUsersServiceCode( memory.getStr8Params().getInstallerCode());
		model.setSIMCardPIN( memory.getStr16Params().getPinCode());
	}

	public void SaveConfiguration(Memory memory) {
		memory.getStr8Params().setServiceCode(model.getServiceCode());
		memory.getStr8Params().setInstallerCode(model.getRestrictedUsersServiceCode());
		memory.getStr16Params().setPinCode( model.getSIMCardPIN());
	}
}
