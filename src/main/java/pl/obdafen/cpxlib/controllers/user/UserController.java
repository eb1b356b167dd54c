/*
 * Maps stored user settings between Memory and UserModel in both directions. LoadConfiguration
 * reads the user list from memory and falls back to UserData.DEFAULT_USERS when the data or its
 * list is null. It copies list position 0 into the model's admin, then builds one blank REGULAR
 * slot per device user count and fills slots by id, where id n lands in slot n-1.
 * SaveConfiguration reverses this: the admin goes first, then one CpxUser per model slot
 * (CpxUserNew for CPX230NWB), and a fresh UserData is stored back into memory.
 */
package pl.obdafen.cpxlib.controllers.user;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.user.UserModel;
import pl.obdafen.cpxlib.users.CpxUser;
import pl.obdafen.cpxlib.users.CpxUserNew;
import pl.obdafen.cpxlib.users.UserCategory;
import pl.obdafen.cpxlib.users.UserData;
import pl.obdafen.cpxlib.utils.Logger;

public class UserController implements IController {
    /**
     * Serves both as the list position read for the admin and as the id that the load loop skips
     * as the admin entry.
     */
    private static final int     ADMIN_INDEX  = 0;
    /**
     * Overwritten by every load and save; the other methods here do not read it back.
     */
    private              UserData userData;
    private              UserModel model;

    public UserController(UserModel model) {
        this.model = model;
    }

    @Override
    public void LoadConfiguration(Memory memory) {
        userData = memory.getUsersData();
        // Two fallbacks are needed: memory may hold no UserData at all, or UserData may hold a
        // null list.
        List<CpxUser> cpxModelUsers = userData == null ? UserData.DEFAULT_USERS : userData.getUsers();
        //Init admin
        cpxModelUsers = (cpxModelUsers == null) ? UserData.DEFAULT_USERS : cpxModelUsers;

        // The admin is taken by list position, not by id, so the list must contain at least one
        // entry or get(0) throws.
        model.getAdmin().setAccessCode(cpxModelUsers.get(ADMIN_INDEX).getCode());
        model.getAdmin().setPartition1(cpxModelUsers.get(ADMIN_INDEX).isPart1permissions());
        model.getAdmin().setPartition2(cpxModelUsers.get(ADMIN_INDEX).isPart2permissions());
        model.getAdmin().setUserCategory(cpxModelUsers.get(ADMIN_INDEX).getUserCategory());

        //Init rest
        List<UserModel.User> modelUsers = new ArrayList<>();
        // Slots are created up front so every device user position exists in the model even when
        // memory lists fewer users.
        int userCounts = memory.getDeviceType().getUserCounts();
        for (int i = 0; i < userCounts; i++) {
            // User is an inner class and needs an enclosing instance; a throwaway UserModel is
            // used for that, not this.model.
            UserModel.User u = new UserModel().new User();
            u.setAccessCode("");
            u.setPartition1(false);
            u.setPartition2(false);
            u.setUserCategory(UserCategory.REGULAR);
            modelUsers.add(u);
        }
        for(CpxUser cpxUser : cpxModelUsers){
            if(cpxUser.getId() == ADMIN_INDEX){
                continue;
            }
            // Ids outside 1..userCounts are logged and skipped; with 8 slots, id 9 is dropped and
            // id 3 fills index 2.
            if(cpxUser.getId() <= 0 || cpxUser.getId() > modelUsers.size()){
                Logger.e("UserController", "Fail to add user. UserId: " + cpxUser.getId());
                continue;
            }
            UserModel.User user = modelUsers.get(cpxUser.getId() - 1);
            user.setAccessCode(cpxUser.getCode());
            user.setPartition1(cpxUser.isPart1permissions());
            user.setPartition2(cpxUser.isPart2permissions());
            user.setUserCategory(cpxUser.getUserCategory());
        }
        model.setUsers(modelUsers);

    }

    @Override
    public void SaveConfiguration(Memory memory) {
        // A new UserData in the device's format replaces whatever was loaded.
        userData = new UserData(memory.getDeviceType().getUsersFormatType());

        List<CpxUser> cpxUsers = new ArrayList<>();
        //Set admin
        CpxUser cpxUser = getCpxUser(memory.getDeviceType());
        cpxUser.setCode(model.getAdmin().getAccessCode());
        cpxUser.setPart1permissions(model.getAdmin().getPartition1());
        cpxUser.setPart2permissions(model.getAdmin().getPartition2());
        cpxUser.setUserCategory(model.getAdmin().getUserCategory());

        cpxUsers.add(cpxUser);

        for (int i = 0; i < model.getUsers().size(); i++) {
            CpxUser u = getCpxUser(memory.getDeviceType());
            // An empty or null code marks the slot unused with id -1; slot index 0 with code
            // "1234" gets id 1, matching the id-to-slot mapping on load.
            if(!TextUtils.isEmpty(model.getUsers().get(i).getAccessCode())) {
                u.setId(i + 1);
            } else {
                u.setId(-1);
            }
            u.setCode(model.getUsers().get(i).getAccessCode());
            u.setPart1permissions(model.getUsers().get(i).getPartition1());
            u.setPart2permissions(model.getUsers().get(i).getPartition2());
            u.setUserCategory(model.getUsers().get(i).getUserCategory());
            // Unused slots are still added, so the list always has one entry per model slot plus
            // the admin.
            cpxUsers.add(u);
        }

        userData.setUsers(cpxUsers);
        memory.setUsersData(userData);
    }

    @NonNull
    private CpxUser getCpxUser(DeviceType deviceType) {
        // Only CPX230NWB gets the CpxUserNew record type; every other device type uses plain
        // CpxUser.
        return deviceType == DeviceType.CPX230NWB ? new CpxUserNew() : new CpxUser();
    }
}
