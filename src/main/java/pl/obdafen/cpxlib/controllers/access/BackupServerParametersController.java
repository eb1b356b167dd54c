/*
 * Copies backup server settings between slot 1 of memory's server and port arrays and the model.
 * Delays are scaled by 100, and a zero disconnect timeout maps to an unchecked option.
 */
package pl.obdafen.cpxlib.controllers.access;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.access.ServerParametersModel;

public class BackupServerParametersController implements IController {
	private ServerParametersModel model;

	public BackupServerParametersController(ServerParametersModel model) {
		this.model = model;
	}

	public void LoadConfiguration(Memory memory) {
		model.setServerAdress( memory.getStr32Params().getServer()[1]);
		model.setServerPort( memory.getStr8Params().getPortNumber()[1]);
		model.setIntervalBetweenSubsequentConnectionAttempts( memory.getDwordParams().getConnectionDelaySecondary() / 100L);
		model.setNumberOfConnectionAttemptsBeforeSwitchingToBackupServer( memory.getDwordParams().getConnectionRPTSecondary());

		// Zero means no disconnect timeout: the checkbox is cleared and the model gets 300 as a
		// default, while a stored 6000 would load as checked with 60.
		if( memory.getDwordParams().getIPDisconnectTimeoutSecondary() == 0L ) {
			model.setDisconnectAfterCheckBox(false);
			model.setDisconnectAfter(300L);
		} else {
			model.setDisconnectAfterCheckBox(true);
			model.setDisconnectAfter( memory.getDwordParams().getIPDisconnectTimeoutSecondary() / 100L );
		}
	}

	public void SaveConfiguration(Memory memory) {
		memory.getStr32Params().getServer()[1] = model.getServerAdress();
		memory.getStr8Params().getPortNumber()[1] = model.getServerPort();
		memory.getDwordParams().setConnectionDelaySecondary(model.getIntervalBetweenSubsequentConnectionAttempts() * 100L );
		memory.getDwordParams().setConnectionRPTSecondary(model.getNumberOfConnectionAttemptsBeforeSwitchingToBackupServer());

		// When unchecked, 0 is stored and the model's disconnect value is dropped, so a later load
		// shows 300.
		if( !model.getDisconnectAfterCheckBox()) {
			memory.getDwordParams().setIPDisconnectTimeoutSecondary(0L);						
		} else {
			memory.getDwordParams().setIPDisconnectTimeoutSecondary( model.getDisconnectAfter() * 100L);
		}	
	}
}
