/*
 * Holds SMS forwarding rules as a list of sender and recipient pairs. Forward is an inner class,
 * so pairs come from createForward and are added to the list that getPhoneNumbers returns.
 */
package pl.obdafen.cpxlib.models.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * SMS forwarding: messages from a sender are forwarded to a recipient
 */
public class SMSForwardModel {

    /**
     * Each element is a Forward pair, not a plain number string.
     */
    private List<Forward> phoneNumbers = new ArrayList<>();

    public List<Forward> getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * The pair starts with empty strings and is not added to the list.
     */
    public Forward createForward() {
        return new Forward();
    }

    public class Forward {
        private String recipient = "";
        private String sender = "";

        public String getRecipient() {
            return recipient;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }
    }
}
