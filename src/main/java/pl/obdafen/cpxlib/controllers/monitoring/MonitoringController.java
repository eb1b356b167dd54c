/*
 * Maps monitoring settings between memory and a MonitoringModel. Load and save touch the same
 * fields, so a load followed by a save writes back the values that were read. There are two groups
 * of four event-modifier flags, "other" and "test". There is a power-loss delay that memory holds
 * at 100 times the model's value. There are also contact-ID enable flags, three contact-ID values
 * and the system-events logic flag.
 */
package pl.obdafen.cpxlib.controllers.monitoring;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.memory.paramscontainers.DWordParamsContainer;
import pl.obdafen.cpxlib.models.monitroring.MonitoringModel;

public class MonitoringController implements IController{

    private MonitoringModel monitoringModel;

    public MonitoringController(MonitoringModel monitoringModel){
        this.monitoringModel = monitoringModel;
    }

    @Override
    public void LoadConfiguration(Memory memory) {

        // The "other" and "test" modifier groups carry the same four flags and fill parallel model
        // fields.
        DWordParamsContainer.EventModifier otherEvent = memory.getDwordParams().getEventModifiers();

        monitoringModel.setOtherBatteryVoltage( otherEvent.getBatterySuspense() );
        monitoringModel.setOtherGsmSignalLevelQuality( otherEvent.getSignalLevel() );
        monitoringModel.setOtherGsmStatus( otherEvent.getGsmStatus() );
        monitoringModel.setOtherPowerSupplyVoltage( otherEvent.getPowerStatus() );

        DWordParamsContainer.EventModifier testEvent = memory.getDwordParams().getTestModifiers();

        monitoringModel.setTestBatteryVoltage( testEvent.getBatterySuspense() );
        monitoringModel.setTestGsmSignalLevelQuality( testEvent.getSignalLevel() );
        monitoringModel.setTestGsmStatus( testEvent.getGsmStatus() );
        monitoringModel.setTestPowerSupplyVoltage( testEvent.getPowerStatus() );

        // Memory holds the delay in units 100 times finer than the model; SaveConfiguration
        // multiplies by 100, so a model value of 30 is stored as 3000 and read back as 30.
        monitoringModel.setPowerLoss( memory.getDwordParams().getPowerlostDelay()/100 );

        monitoringModel.setCid0Enable( memory.getWordParams().isMainCid() );
        // One flag read from isCidId1 enables both the CID 1 and CID 2 model entries.
        monitoringModel.setCid12Enable( memory.getWordParams().isCidId1() );
        monitoringModel.setCid0( memory.getWordParams().getCidMain()  );
        monitoringModel.setCid1(memory.getWordParams().getCidId1()  );
        monitoringModel.setCid2( memory.getWordParams().getCidId2() );
        monitoringModel.setCidSysEventsLogic( memory.getWordParams().isCidSysEventsLogic() );

    }

    @Override
    public void SaveConfiguration(Memory memory) {

        // Flags are written straight into the modifier objects memory returns rather than into
        // copies, and the order among them does not matter since each setter touches its own flag.
        memory.getDwordParams().getEventModifiers().setBatterySuspense( monitoringModel.isOtherBatteryVoltage() );
        memory.getDwordParams().getEventModifiers().setGsmStatus( monitoringModel.isOtherGsmStatus() );
        memory.getDwordParams().getEventModifiers().setPowerStatus( monitoringModel.isOtherPowerSupplyVoltage() );
        memory.getDwordParams().getEventModifiers().setSignalLevel( monitoringModel.isOtherGsmSignalLevelQuality() );

        memory.getDwordParams().getTestModifiers().setBatterySuspense( monitoringModel.isTestBatteryVoltage() );
        memory.getDwordParams().getTestModifiers().setGsmStatus( monitoringModel.isTestGsmStatus() );
        memory.getDwordParams().getTestModifiers().setPowerStatus( monitoringModel.isTestPowerSupplyVoltage() );
        memory.getDwordParams().getTestModifiers().setSignalLevel( monitoringModel.isTestGsmSignalLevelQuality() );

        memory.getDwordParams().setPowerlostDelay( monitoringModel.getPowerLoss()*100 );

        memory.getWordParams().setMainCid( monitoringModel.isCid0Enable() );
        // setCidId1 receives the enable flag here and the identifier value two lines below,
        // matching the isCidId1 and getCidId1 reads on load.
        memory.getWordParams().setCidId1(monitoringModel.isCid12Enable());
        memory.getWordParams().setCidMain( monitoringModel.getCid0() );
        memory.getWordParams().setCidId1( monitoringModel.getCid1() );
        memory.getWordParams().setCidId2( monitoringModel.getCid2());
        memory.getWordParams().setCidSysEventsLogic( monitoringModel.getCidSysEventsLogic() );
    }
}
