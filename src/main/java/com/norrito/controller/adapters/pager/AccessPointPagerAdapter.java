/*
 * Shows one AccessPointFragment page per access point in a swipeable pager, and titles each page
 * with the access point's name. The adapter works on the list it was given. Additions and removals
 * made through it therefore also change the caller's list, and each one is followed by a data-set
 * change notice so the pager re-reads the count and titles.
 */
package com.norrito.controller.adapters.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norrito.controller.activities.configuration.access.AccessPointFragment;

import java.util.List;

import pl.obdafen.cpxlib.models.access.APNParametersModel;

public class AccessPointPagerAdapter extends FragmentPagerAdapter {

    private List<APNParametersModel.AccessPoint> accessPoints;

    public AccessPointPagerAdapter(FragmentManager fragmentManager, List<APNParametersModel.AccessPoint> accessPoints) {
        super(fragmentManager);
        this.accessPoints = accessPoints;
    }

    @Override
    public int getCount() {
        return accessPoints.size();
    }

    @Override
    public Fragment getItem(int position) {
        AccessPointFragment accessPointFragment = new AccessPointFragment();
        accessPointFragment.setAccessPoint(accessPoints.get(position));
        return accessPointFragment;
    }

    public void addAccessPoint(APNParametersModel.AccessPoint accessPoint) {
        // Appends at the end, so the new access point becomes the last page.
        accessPoints.add(accessPoint);
        notifyDataSetChanged();
    }

    public void removeAccessPoint(int position) {
        accessPoints.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public String getPageTitle(int position) {
        return accessPoints.get(position).getName();
    }
}
