/*
 * Unpacks and repacks the fire, help and panic button settings. Each is a single stored value in
 * which bit 0 switches the button on and bits 1 to 3 select three outputs. Loading clears the
 * three output lists and refills them from those bits; saving rebuilds each value from the on flag
 * and the first three list entries.
 */
package pl.obdafen.cpxlib.controllers.inputoutput;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.inputoutput.EmergencyButtonModel;
import pl.obdafen.cpxlib.utils.Common;

public class EmergencyButtonsController implements IController {
    private EmergencyButtonModel model;


    public EmergencyButtonsController(EmergencyButtonModel model) {
        this.model = model;
    }

    @Override
    public void LoadConfiguration(Memory memory) {
        model.getFireOutputs().clear();
        model.getHelpOutputs().clear();
        model.getPanicOutputs().clear();

        // The mask is doubled before each test, so the three outputs read masks 2, 4 and 8; a
        // stored 11 (0b1011) loads as on with outputs true, false, true.
        int mask = 1;
        //fire
        model.setFireOn((memory.getByteParams().getButtonFire() & 1) > 0);
        for (int i = 0; i < 3; i++) {
            mask *= 2;
            model.getFireOutputs().add((memory.getByteParams().getButtonFire() & mask) > 0);
        }

        //help
        model.setHelpOn((memory.getByteParams().getButtonHelp() & 1) > 0);
        mask = 1;
        for (int i = 0; i < 3; i++) {
            mask *= 2;
            model.getHelpOutputs().add((memory.getByteParams().getButtonHelp() & mask) > 0);
        }

        //panic
        model.setPanicOn((memory.getByteParams().getButtonPanic() & 1) > 0);
        mask = 1;
        for (int i = 0; i < 3; i++) {
            mask *= 2;
            model.getPanicOutputs().add((memory.getByteParams().getButtonPanic() & mask) > 0);
        }

        Common.ensureListSize(model.getFireOutputs(), 3, false);
        Common.ensureListSize(model.getHelpOutputs(), 3, false);
        Common.ensureListSize(model.getPanicOutputs(), 3, false);
    }

    @Override
    public void SaveConfiguration(Memory memory) {
        // Each value is rebuilt from zero, so any stored bits above bit 3 are written back as 0.
        int mask = 1;

        int outputOptions = model.getFireOn() ? 1 : 0;
        for (int i = 0; i < 3; i++) {
            mask *= 2;
            // Requires every output list to hold at least three entries, since get(i) runs for i
            // up to 2.
            outputOptions = model.getFireOutputs().get(i) ? (outputOptions | mask) : outputOptions;
        }

        memory.getByteParams().setButtonFire(outputOptions);

        outputOptions = model.getHelpOn() ? 1 : 0;
        mask = 1;
        for (int i = 0; i < 3; i++) {
            mask *= 2;
            outputOptions = model.getHelpOutputs().get(i) ? (outputOptions | mask) : outputOptions;
        }

        memory.getByteParams().setButtonHelp(outputOptions);

        outputOptions = model.getPanicOn() ? 1 : 0;
        mask = 1;
        for (int i = 0; i < 3; i++) {
            mask *= 2;
            outputOptions = model.getPanicOutputs().get(i) ? (outputOptions | mask) : outputOptions;
        }

        memory.getByteParams().setButtonPanic(outputOptions);
    }
}
