/*
 * Shows the administrator on the first page and each regular user on the pages after it. The page
 * count is the user count plus one, and position p above zero maps to user p - 1. Titles use the
 * administrator and user labels loaded once at construction, with numbering that depends on the
 * device type.
 */
package com.norrito.controller.adapters.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norrito.R;
import com.norrito.controller.activities.configuration.users.UsersFragment;

import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;
import pl.obdafen.cpxlib.models.user.UserModel;

public class UsersPagerAdapter extends FragmentPagerAdapter {

    private List<UserModel.User> users;
    private UserModel userModel;
    private String admin;
    private String user;
    private static final int ADMIN_POSITION_MOD = 1;
    private DeviceType deviceType;

    public UsersPagerAdapter(Context context, FragmentManager fragmentManager, UserModel userModel, DeviceType deviceType) {
        super(fragmentManager);
        this.userModel = userModel;
        this.users = userModel.getUsers();

        admin = context.getResources().getString(R.string.administrator);
        user = context.getResources().getString(R.string.user);

        this.deviceType = deviceType;
    }

    @Override
    public int getCount() {
        return users.size() + ADMIN_POSITION_MOD;
    }

    @Override
    public Fragment getItem(int position) {
        // With 3 users there are 4 pages: position 0 shows the admin, and positions 1 to 3 show
        // users 0 to 2.
        UserModel.User user = position < ADMIN_POSITION_MOD ? userModel.getAdmin() : users.get(position - ADMIN_POSITION_MOD);
        UsersFragment usersFragment = new UsersFragment();
        usersFragment.setUser(user);
        return usersFragment;
    }

    @Override
    public String getPageTitle(int position) {
        if(position < ADMIN_POSITION_MOD) {
            return deviceType.isA1Type() ? admin + " " + InputModel.getNameA1StyleText(position + ADMIN_POSITION_MOD) : admin;
        }

        // For A1-type devices the admin title takes number 1 and users are shifted by one, so
        // position 1 is numbered 2. Otherwise position 1 is numbered 1 and the admin title carries
        // no number.
        return  user + " " + deviceType.getNumericFormat().getNumberString(position + (deviceType.isA1Type() ? ADMIN_POSITION_MOD : 0));
    }
}
