/*
 * Moves the SMS message texts between the memory's 32-character string array and a MessageModel
 * list, one entry per array slot in order.
 */
package pl.obdafen.cpxlib.controllers.notification;

import java.util.ArrayList;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.notification.MessageModel;

public class MessageController implements IController {

    MessageModel model;

    public MessageController(MessageModel model) {
        this.model = model;
    }

    @Override
    public void LoadConfiguration(Memory memory) {

        // A new list per load means every slot, empty ones included, is present in the model in
        // array order.
        model.setMessages(new ArrayList<String>());

        for( int i=0; i< memory.getStr32Params().getSmsType().length; ++i ) {
            model.getMessages().add( memory.getStr32Params().getSmsType()[i]);
        }
    }

    @Override
    public void SaveConfiguration(Memory memory) {
        // Writes into the memory array in place, so the model must not hold more messages than the
        // array has slots; slots past the model's size keep their old text.
        for ( int i = 0; i < model.getMessages().size(); ++i ){
            memory.getStr32Params().getSmsType()[i] = model.getMessages().get(i);
        }
    }
}
