/*
 * Copies primary server settings between slot 0 of memory's server and port arrays and the model.
 */
package pl.obdafen.cpxlib.controllers.access;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.access.ServerParametersModel;

public class ServerParametersController implements IController {
	private ServerParametersModel model;

	public ServerParametersController(ServerParametersModel model) {
		this.model = model;
	}

	public void LoadConfiguration(Memory memory) {
		model.setServerAdress( memory.getStr32Params().getServer()[0]);
		model.setServerPort( memory.getStr8Params().getPortNumber()[0]);
		// Memory holds 100 times the model value; loading divides and truncates, saving
		// multiplies, so 250 loads as 2 and saves as 200.
		model.setIntervalBetweenSubsequentConnectionAttempts( memory.getDwordParams().getConnectionDelay() / 100L);
		model.setNumberOfConnectionAttemptsBeforeSwitchingToBackupServer( memory.getDwordParams().getConnectionRPT());
		// The model option is the inverse of the connectNext flag, and the save inverts it back.
		model.setAlwaysTryToConnectToPrimaryServerAtFirst( !memory.getDwordParams().getGlobalOptions().getConnectNext());
	}

	public void SaveConfiguration(Memory memory) {
		memory.getStr32Params().getServer()[0] = model.getServerAdress();
		memory.getStr8Params().getPortNumber()[0] = model.getServerPort();
		memory.getDwordParams().setConnectionDelay( model.getIntervalBetweenSubsequentConnectionAttempts() * 100L);
		memory.getDwordParams().setConnectionRPT(model.getNumberOfConnectionAttemptsBeforeSwitchingToBackupServer());
		memory.getDwordParams().getGlobalOptions().setConnectNext( !model.getAlwaysTryToConnectToPrimaryServerAtFirst());	
	}
}
