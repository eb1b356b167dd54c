package pl.obdafen.cpxlib.models.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone numbers the panel sends user SMS notifications to
 */
public class PhoneModel {

    private List<String> phoneNumbers = new ArrayList<>();

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }
}
