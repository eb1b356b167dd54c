/*
 * Moves SMS phone numbers between the memory's 16-character string array and a PhoneModel list,
 * keeping slot order.
 */
package pl.obdafen.cpxlib.controllers.notification;

import java.util.ArrayList;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.notification.PhoneModel;

public class PhoneController implements IController {

    PhoneModel model;

    public PhoneController(PhoneModel model) {
        this.model = model;
    }

    @Override
    public void LoadConfiguration(Memory memory) {

        // A fresh list per load keeps one entry per array slot, empty numbers included.
        model.setPhoneNumbers( new ArrayList<String>() );

        for( int i=0; i< memory.getStr16Params().getUsersSmsTelNumbers().length; ++i ) {
            model.getPhoneNumbers().add( memory.getStr16Params().getUsersSmsTelNumbers()[i]);
        }
    }

    @Override
    public void SaveConfiguration(Memory memory) {
        // Writes in place, so the model must not hold more numbers than the array has slots; later
        // slots keep their previous numbers.
        for( int i=0; i< model.getPhoneNumbers().size(); ++i ) {
            memory.getStr16Params().getUsersSmsTelNumbers()[ i ] = model.getPhoneNumbers().get(i);
        }
    }
}
