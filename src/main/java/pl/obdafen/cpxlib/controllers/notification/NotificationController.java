/*
 * Coordinates the notification settings by delegating phones, messages and SMS forwarding to three
 * sub-controllers. Each sub-controller is bound to its own part of the shared NotificationModel.
 * It also handles the smartphone and call-before-SMS bits of one user byte and the flush-on-disarm
 * global option. Load and save run the sub-controllers first, then the option flags.
 */
package pl.obdafen.cpxlib.controllers.notification;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.memory.paramscontainers.ByteParamsContainer;
import pl.obdafen.cpxlib.models.notification.NotificationModel;

public class NotificationController implements IController {

    private NotificationModel model;
    private PhoneController phone;
    private MessageController message;
    private SMSForwardController SMSForward;

    /**
     * Sub-controllers are built once from the model parts present at construction; replacing a
     * part in the model later would leave them working on the old object.
     */
    public NotificationController(NotificationModel model) {
        this.model = model;
        this.phone = new PhoneController(model.getPhones());
        this.message = new MessageController(model.getMessages());
        this.SMSForward = new SMSForwardController(model.getSMSForward());
    }

    @Override
    public void LoadConfiguration(Memory memory) {
        phone.LoadConfiguration(memory);
        message.LoadConfiguration(memory);
        SMSForward.LoadConfiguration(memory);
        // CheckBox-y
        model.setCooperationWithTheSmartphone( (memory.getByteParams().getUsersSmsSmartphone() & 0x01) == 0x01);
        // Bit 0x02 holds calling before sending SMS.
        model.setCallBeforeSendingSMS( (memory.getByteParams().getUsersSmsSmartphone() & 0x02) == 0x02);
        model.setRemoveUnsentSMSMessagesOnPartitionsDisarming( memory.getDwordParams().getGlobalOptions().getFlushSmsFifoOnDisarm() );
    }

    @Override
    public void SaveConfiguration(Memory memory) {
        phone.SaveConfiguration(memory);
        message.SaveConfiguration(memory);
        SMSForward.SaveConfiguration(memory);
        // CheckBox-y
        memory.getByteParams().setUsersSmsSmartphone( 0 );
        // The byte is zeroed first, so any bits other than 0x01 and 0x02 are cleared on save; with
        // both options on the result is 0x01 | 0x02 = 0x03.
        memory.getByteParams().setUsersSmsSmartphone( memory.getByteParams().getUsersSmsSmartphone() |
                                                             (model.getCooperationWithTheSmartphone()?0x01:0x00) );
        ByteParamsContainer byteParams = memory.getByteParams();
        byteParams.setUsersSmsSmartphone( byteParams.getUsersSmsSmartphone() |
                (model.getCallBeforeSendingSMS()?0x02:0x00) );
        memory.getDwordParams().getGlobalOptions().setFlushSmsFifoOnDisarm(model.getRemoveUnsentSMSMessagesOnPartitionsDisarming());
    }
}
