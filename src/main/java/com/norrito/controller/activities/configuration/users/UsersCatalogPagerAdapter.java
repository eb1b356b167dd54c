/*
 * Pages through a fixed list of user categories, one UsersCategoryFragment per page, with each tab
 * titled by its category's string resource. Position n of the array given to the constructor sets
 * both the category of page n and that page's title.
 */
package com.norrito.controller.activities.configuration.users;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;

class UsersCatalogPagerAdapter extends FragmentPagerAdapter {


    private Context context;

    private List<UserCategoryEnume> users;
    private DeviceType deviceType;

    public UsersCatalogPagerAdapter(Context context, FragmentManager fragmentManager, UserCategoryEnume[] categories, DeviceType deviceType) {
        super(fragmentManager);
        this.context = context;
        // Arrays.asList wraps the array, so the page list has a fixed size; an empty array gives
        // zero pages.
        this.users = Arrays.asList(categories);
        this.deviceType = deviceType;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The new fragment gets its category through setCategory. FragmentPagerAdapter keeps the
        // fragments it has created, so this runs again only for a position whose fragment the
        // manager no longer holds.
        UserCategoryEnume user = users.get(position);
        UsersCategoryFragment usersFragment = new UsersCategoryFragment();
        usersFragment.setCategory(user);

        return usersFragment;
    }

    @Override
    public String getPageTitle(int position) {
        // Needs context to stay valid for as long as titles are requested.
        int resId = users.get(position).getResId();
        return context.getString(resId);
    }
}
