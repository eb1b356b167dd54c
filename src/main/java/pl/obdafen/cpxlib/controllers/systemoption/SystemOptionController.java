/*
 * Transfers the system options between the model and memory. Most are flags in the dword
 * system-options parameter and are copied one to one. User code length and the communication lock
 * come from byte parameters, and three timeouts come from dword parameters. Two values are
 * converted on the way: the alarm history clearing delay is scaled by 100, and the input loss
 * repeat timeout also encodes an on/off state.
 */
package pl.obdafen.cpxlib.controllers.systemoption;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.systemoption.SystemOptionModel;

public class SystemOptionController implements IController {

	 private SystemOptionModel model;
	 
	 public SystemOptionController(SystemOptionModel model) {
		 this.model = model;
	 }

	@Override
	public void LoadConfiguration(Memory memory) {
		model.setAccessToAlarmAndFaultMemoryRequiresAuthorization(memory.getDwordParams().getSystemOptions().getAlarmAccessAuth());   
		model.setAlarmsAndInputsInterlockingStatesAreNotDisplayed(memory.getDwordParams().getSystemOptions().getInterlockingDisplay()); 
		model.setIgnoreATSFailure(memory.getDwordParams().getSystemOptions().getIgnoreAts());         
		model.setShowFailuresHistoryWithSystemDiode(memory.getDwordParams().getSystemOptions().getShowFailuresHistory()); 
		model.setShowPartitionArmingModeInsteadOfInputsInterlockingStates(memory.getDwordParams().getSystemOptions().getShowPartitionArmMode());   
		model.setTemporaryKeyboardLockAfterThreeAccessFailures(memory.getDwordParams().getSystemOptions().getTempKeybLock());  
		model.setTurnAutomaticPreventionOverrideForFailureOff(memory.getDwordParams().getSystemOptions().getArmPreventionOnFailure()); 
		model.setArmSystemOptionsArmImpossibleOnFailure(memory.getDwordParams().getSystemOptions().getArmSystemOptionsArmImpossibleOnFailure());   
		model.setUseDuressCode(memory.getDwordParams().getSystemOptions().getDuressEnabled()); 
		model.setPremisesLocked(memory.getDwordParams().getSystemOptions().getPremisesLocked());  
		model.setGlobalOptionsQuickArming(memory.getDwordParams().getSystemOptions().getGlobalOptionsQuickArming());  
		model.setAuthorizationOptionsDefaultsRestoralLock(memory.getDwordParams().getSystemOptions().getAuthorizationOptionsDefaultsRestoralLock());  
		model.setUserCodeLength(memory.getByteParams().getUserCodeLength());
		// Any non-zero byte loads as true.
		model.setCommunicationLock(memory.getByteParams().getCommunicationLock() != 0);
		model.setAlarmHistoryClearing(memory.getDwordParams().getSystemOptions().getAlarmHistoryClearing());
		// The model holds the stored delay divided by 100. For example, 6000 in memory shows as
		// 60, and SaveConfiguration multiplies it back to 6000.
		model.setAlarmHistoryClearingDelay(memory.getDwordParams().getAlarmHistoryClearingDelay() / 100);
		
		// The wireless input loss timeout is copied unchanged in both directions.
		model.setWirelessInputLossTimeout(memory.getDwordParams().getWirelessInputLossTimeOut());
		// Zero means repeating is off. A non-zero value both turns it on and gives the interval,
		// so 12 loads as on with 12.
		model.setRepeatEveryOn(memory.getDwordParams().getInputLossRepeatTimeout() != 0);
		model.setRepeatEveryH((int) memory.getDwordParams().getInputLossRepeatTimeout());
	}

	@Override
	public void SaveConfiguration(Memory memory) {
		// Each system-options flag is written back to the same field it was loaded from.
		memory.getDwordParams().getSystemOptions().setAlarmAccessAuth(model.getAccessToAlarmAndFaultMemoryRequiresAuthorization());  
		memory.getDwordParams().getSystemOptions().setInterlockingDisplay(model.getAlarmsAndInputsInterlockingStatesAreNotDisplayed()); 
		memory.getDwordParams().getSystemOptions().setIgnoreAts(model.getIgnoreATSFailure());  
		memory.getDwordParams().getSystemOptions().setShowFailuresHistory(model.getShowFailuresHistoryWithSystemDiode()); 
		memory.getDwordParams().getSystemOptions().setShowPartitionArmMode(model.getShowPartitionArmingModeInsteadOfInputsInterlockingStates());  
		memory.getDwordParams().getSystemOptions().setTempKeybLock(model.getTemporaryKeyboardLockAfterThreeAccessFailures());  
		memory.getDwordParams().getSystemOptions().setArmPreventionOnFailure(model.getTurnAutomaticPreventionOverrideForFailureOff());  
		memory.getDwordParams().getSystemOptions().setArmSystemOptionsArmImpossibleOnFailure(model.isArmSystemOptionsArmImpossibleOnFailure());
	    memory.getDwordParams().getSystemOptions().setDuressEnabled(model.getUseDuressCode());  
		memory.getDwordParams().getSystemOptions().setPremisesLocked(model.getPremisesLocked()); 
		memory.getDwordParams().getSystemOptions().setGlobalOptionsQuickArming(model.getGlobalOptionsQuickArming());  
		memory.getDwordParams().getSystemOptions().setAuthorizationOptionsDefaultsRestoralLock(model.getAuthorizationOptionsDefaultsRestoralLock());
		memory.getDwordParams().getSystemOptions().setAlarmHistoryClearing(model.getAlarmHistoryClearing());
		memory.getByteParams().setUserCodeLength(model.getUserCodeLength()); 
		// True is written as 1 and false as 0, which matches the non-zero test on load.
		memory.getByteParams().setCommunicationLock(model.getCommunicationLock() ? 1 :0);
		memory.getDwordParams().setAlarmHistoryClearingDelay(model.getAlarmHistoryClearingDelay() * 100);
		
		memory.getDwordParams().setWirelessInputLossTimeOut(model.getWirelessInputLossTimeout());
		
		// When repeating is off, 0 is written instead of the hour value, so a reload reads it as
		// off with an interval of 0.
		if(model.isRepeatEveryOn())
			memory.getDwordParams().setInputLossRepeatTimeout(model.getRepeatEveryH());
		else
			memory.getDwordParams().setInputLossRepeatTimeout(0);
	}
}
