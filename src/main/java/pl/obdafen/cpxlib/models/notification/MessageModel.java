package pl.obdafen.cpxlib.models.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * SMS message texts that events refer to by index
 */
public class MessageModel {

    private List<String> messages = new ArrayList<>();

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}
