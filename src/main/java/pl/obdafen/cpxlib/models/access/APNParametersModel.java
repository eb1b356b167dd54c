/*
 * Holds the panel's APN settings as a list of access points, each with a name, APN, user ID,
 * password, two DNS strings and a selection flag. The constructor puts one blank access point in
 * the list, so index 0 exists on a fresh model; AccessTest reads and edits that entry. AccessPoint
 * is an inner, non-static class, so new entries are made through getAccessPointInstance on a
 * model.
 */
package pl.obdafen.cpxlib.models.access;

import java.util.ArrayList;
import java.util.List;

public class APNParametersModel {

    // the panel keeps one access point
    private List<AccessPoint> accessPoints = new ArrayList<>();

    public APNParametersModel() {
        // Because of this entry, get(0) works on a new model; a list passed to setAccessPoints
        // takes over that role.
        accessPoints.add(new AccessPoint());
    }

    public List<AccessPoint> getAccessPoints() {
        return accessPoints;
    }

    public void setAccessPoints(List<AccessPoint> accessPoints) {
        // Stores the caller's list itself, so the caller's later changes to it show here.
        this.accessPoints = accessPoints;
    }

    public AccessPoint getAccessPointInstance() {
        // The new entry is bound to this model but is not added to the list.
        return new AccessPoint();
    }

    public class AccessPoint {
        /**
         * Every string starts empty rather than null, so unset fields read as "".
         */
        private String name = "";
        private String APN = "";
        private String userID = "";
        private String userPassword = "";
        private String DNS1 = "";
        private String DNS2 = "";
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAPN() {
            return APN;
        }

        public void setAPN(String APN) {
            this.APN = APN;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getUserPassword() {
            return userPassword;
        }

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
        }

        public String getDNS1() {
            return DNS1;
        }

        public void setDNS1(String DNS1) {
            this.DNS1 = DNS1;
        }

        public String getDNS2() {
            return DNS2;
        }

        public void setDNS2(String DNS2) {
            this.DNS2 = DNS2;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
