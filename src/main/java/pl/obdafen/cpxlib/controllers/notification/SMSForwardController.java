/*
 * Maps paired SMS-forward destination and source arrays in memory to a list of Forward entries in
 * an SMSForwardModel. Only slots with a non-empty destination become entries, and the list is
 * packed in array order. Saving writes the entries into the first slots and blanks the rest, so
 * the arrays stay packed.
 */
package pl.obdafen.cpxlib.controllers.notification;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.notification.SMSForwardModel;

public class SMSForwardController implements IController {

    SMSForwardModel model;

    public SMSForwardController(SMSForwardModel model) {
        this.model = model;
    }

    @Override
    public void LoadConfiguration(Memory memory) {

        // The model list is not cleared here, so each load appends to what it already holds; null
        // or "" destinations mark unused slots.
        for(int i=0; i < memory.getStr16Params().getSmsForwardDst().length; ++i ) {
            if( memory.getStr16Params().getSmsForwardDst()[i] != null && !memory.getStr16Params().getSmsForwardDst()[i].equals("") ){
                // Forward is an inner class, so it needs an enclosing SMSForwardModel instance.
                SMSForwardModel.Forward forward = new SMSForwardModel().new Forward();
                forward.setRecipient( memory.getStr16Params().getSmsForwardDst()[i] );
                forward.setSender( memory.getStr16Params().getSmsForwardSrc()[i] );
                model.getPhoneNumbers().add( forward );
            }
        }
    }

    @Override
    public void SaveConfiguration(Memory memory) {
        // The model must not hold more entries than the destination and source arrays have slots.
        for( int i=0; i< model.getPhoneNumbers().size(); ++i ) {
            memory.getStr16Params().getSmsForwardDst()[ i ] = model.getPhoneNumbers().get( i ).getRecipient();
            memory.getStr16Params().getSmsForwardSrc()[ i ] = model.getPhoneNumbers().get( i ).getSender();
        }
        // Leftover slots are blanked, e.g. 2 entries in 5 slots clear slots 2 to 4, which the next
        // load then skips.
        for( int i = model.getPhoneNumbers().size(); i < memory.getStr16Params().getSmsForwardDst().length; ++i ) {
            memory.getStr16Params().getSmsForwardDst()[ i ] = "";
            memory.getStr16Params().getSmsForwardSrc()[ i ] = "";
        }
    }
}
