/*
 * Holds the SMS authorization setting: a mode in whoAllow and the list of numbers that mode 1
 * applies to.
 */
package pl.obdafen.cpxlib.models.restriction;

import java.util.ArrayList;
import java.util.List;

public class SMSAuthorizedModel {

    // 0 allow all, 1 allow the chosen numbers, 2 deny all
    private int whoAllow;

    /**
     * Starts empty rather than null; setPhoneNumbers stores the caller's list itself.
     */
    private List<String> phoneNumbers = new ArrayList<>();

    public int getWhoAllow() {
        return whoAllow;
    }

    public void setWhoAllow(int whoAllow) {
        this.whoAllow = whoAllow;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }
}
