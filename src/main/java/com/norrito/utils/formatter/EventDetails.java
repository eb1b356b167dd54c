/*
 * Enum of ways an event can be done, each with a numeric index and an optional string resource.
 * getVaule maps an index back to a constant. getText shows the resource text, or the constant's
 * name when there is no resource.
 */
package com.norrito.utils.formatter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;

import com.norrito.R;

public class EventDetails {
    public enum EventDetailsListDoneWith {
        Auto(0),
        Keypad(1, R.string.done_with_keypad),
        RemoteController(2, R.string.done_with_remote_controller),
        ATS_SMS(3),
        ATS_GPRS(4),
        SMS(5)
        ;


        @StringRes
        private int stringID;
        private int index;

        EventDetailsListDoneWith(int index) {
            // -1 marks "no resource". getText checks for it, so Auto, ATS_SMS, ATS_GPRS and SMS
            // show their enum names.
            this.stringID = -1;
            this.index = index;
        }

        EventDetailsListDoneWith(int index, @StringRes int stringID) {
            this.index = index;
            this.stringID = stringID;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Scans every constant and returns null when nothing matches, e.g. getVaule(7). The
         * indices are distinct, so at most one constant matches.
         */
        public static EventDetailsListDoneWith getVaule(int index) {
            EventDetailsListDoneWith data = null;
            for (EventDetailsListDoneWith doneWith : EventDetailsListDoneWith.values()) {
                if (doneWith.getIndex() == index){
                    data = doneWith;
                }
            }
            return data;
        }

        /**
         * The Context and Resources overloads give the same result; use whichever the caller has.
         */
        public String getText(Context context) {
            if (stringID == -1) {
                return this.name();
            }
            return context.getString(stringID);
        }

        public String getText(Resources resources) {
            if (stringID == -1) {
                return this.name();
            }
            return resources.getString(stringID);
        }
    }
}
