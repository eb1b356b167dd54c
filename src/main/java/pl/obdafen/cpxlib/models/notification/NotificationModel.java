/*
 * Groups the notification settings: phone, message and SMS-forwarding sub-models, plus three
 * yes/no options. The sub-models are created with the object, so their getters return non-null
 * until a setter stores null. The three options are Boolean wrappers that start null.
 */
package pl.obdafen.cpxlib.models.notification;

/**
 * Notification Model
 */
public class NotificationModel {

    private PhoneModel phones = new PhoneModel();
    private MessageModel messages = new MessageModel();
    /**
     * The field name begins in upper case, and its accessors are getSMSForward and setSMSForward.
     */
    private SMSForwardModel SMSForward = new SMSForwardModel();

    /**
     * These start null, meaning not yet set. Unboxing a null into a boolean throws
     * NullPointerException, so callers must check for null first.
     */
    private Boolean cooperationWithTheSmartphone;
    private Boolean callBeforeSendingSMS;
    private Boolean removeUnsentSMSMessagesOnPartitionsDisarming;


    public PhoneModel getPhones() {
        return phones;
    }

    public void setPhones(PhoneModel phones) {
        this.phones = phones;
    }

    public MessageModel getMessages() {
        return messages;
    }

    public void setMessages(MessageModel messages) {
        this.messages = messages;
    }

    public SMSForwardModel getSMSForward() {
        return SMSForward;
    }

    public void setSMSForward(SMSForwardModel SMSForward) {
        this.SMSForward = SMSForward;
    }

    public Boolean getCooperationWithTheSmartphone() {
        return cooperationWithTheSmartphone;
    }

    public void setCooperationWithTheSmartphone(Boolean cooperationWithTheSmartphone) {
        this.cooperationWithTheSmartphone = cooperationWithTheSmartphone;
    }

    public Boolean getCallBeforeSendingSMS() {
        return callBeforeSendingSMS;
    }

    public void setCallBeforeSendingSMS(Boolean callBeforeSendingSMS) {
        this.callBeforeSendingSMS = callBeforeSendingSMS;
    }

    public Boolean getRemoveUnsentSMSMessagesOnPartitionsDisarming() {
        return removeUnsentSMSMessagesOnPartitionsDisarming;
    }

    public void setRemoveUnsentSMSMessagesOnPartitionsDisarming(Boolean removeUnsentSMSMessagesOnPartitionsDisarming) {
        this.removeUnsentSMSMessagesOnPartitionsDisarming = removeUnsentSMSMessagesOnPartitionsDisarming;
    }
}
