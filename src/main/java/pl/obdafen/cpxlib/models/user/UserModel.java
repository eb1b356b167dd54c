/*
 * Holds an in-memory user model: a list of User entries plus one Admin, each carrying two
 * partition flags, an access code and a category. getUsers returns the live list and setUsers
 * swaps the reference, so callers and the model share one list object.
 */
package pl.obdafen.cpxlib.models.user;

import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.users.UserCategory;

// użytkownicy cpx -> systemu kontroli dostępów
public class UserModel {

    private List<User> users = new ArrayList<>();
    private Admin admin = new Admin();

    public List<User> getUsers() {
        return users;
    }

    public Admin getAdmin() {
        return admin;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    /**
     * Non-static inner class, so instances are created through an enclosing UserModel; defaults
     * are no partitions, an empty access code and the REGULAR category.
     */
    public class User {

        protected boolean partition1 = false;
        protected boolean partition2 = false;
        protected String accessCode = "";
        protected UserCategory userCategory = UserCategory.REGULAR;

        public UserCategory getUserCategory() {

            return userCategory;
        }

        public void setUserCategory(UserCategory userCategory) {

            this.userCategory = userCategory;
        }

        public String getAccessCode() {
            return accessCode;
        }

        public void setAccessCode(String accessCode) {
            this.accessCode = accessCode;
        }

        public boolean getPartition1() {

            return partition1;
        }

        public void setPartition1(boolean partition1) {
            this.partition1 = partition1;
        }

        public boolean getPartition2() {

            return partition2;
        }

        public void setPartition2(boolean partition2) {
            this.partition2 = partition2;
        }
    }

    /**
     * Admin starts with both partition flags set; the other fields keep the User defaults and stay
     * changeable through the inherited setters.
     */
    public class Admin extends User {
        public Admin() {
            super();

            this.partition1 = true;
            this.partition2 = true;
        }
    }

}
