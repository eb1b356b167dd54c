/*
 * Creates one PilotsConfigurationFragment per remote controller and keeps a position-indexed
 * registry of the fragments attached to the pager, so other code can reach a live page through
 * getFragment. It also stores a current position that callers set and read; the adapter itself
 * does not use it.
 */
package com.norrito.controller.adapters.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.norrito.controller.activities.configuration.inputoutput.PilotsConfigurationFragment;

import java.util.List;

import pl.obdafen.cpxlib.models.inputoutput.RemoteControllerModel;

/**
 * Implementation of {@link FragmentPagerAdapter} with one page per remote controller.
 * 
 */
public class PilotsConfigurationPagerAdapter extends FragmentPagerAdapter {

    private List<RemoteControllerModel.RemoteControllerBasic> remoteControllers;
    /**
     * Keyed by page position. Entries are overwritten but never removed, since destroyItem is not
     * overridden.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<>();
    int currentPosition = 0;

    /**
     * Default constructor.
     * 
     * @param fragmentManager Instance of {@link FragmentManager}.
     * @param remoteControllers List of {@link RemoteControllerModel.RemoteControllerBasic} that are 
     *                                 displayed on single pages.
     */
    public PilotsConfigurationPagerAdapter(FragmentManager fragmentManager,
                                           List<RemoteControllerModel.RemoteControllerBasic> remoteControllers) {
        super(fragmentManager);
        this.remoteControllers = remoteControllers;
    }

    @Override
    public int getCount() {
        return remoteControllers.size();
    }

    @Override
    public Fragment getItem(int position) {
        PilotsConfigurationFragment pilotsConfigurationFragment = new PilotsConfigurationFragment();
        pilotsConfigurationFragment.setRemoteController(remoteControllers.get(position), position);
        registeredFragments.put(position, pilotsConfigurationFragment);

        return pilotsConfigurationFragment;
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When the FragmentManager already holds a fragment for this page, for example after the
        // activity is recreated, the base class returns it without calling getItem. Registering
        // here keeps the registry pointing at the attached instance.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int pos){
        // Returns null for a position that has not been instantiated yet.
        return registeredFragments.get(pos);
    }

    @Override
    public String getPageTitle(int position) {
        return remoteControllers.get(position).getName();
    }

}
