/*
 * Builds one InputConfigurationFragment page per input. Each fragment gets its input, its page
 * index and the matching tab view from the tab layout, so it can reach its own tab. Page titles
 * combine the input name with a one-based line number formatted for the device type.
 */
package com.norrito.controller.adapters.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.norrito.controller.activities.configuration.inputoutput.InputConfigurationFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;

public class InputConfigurationPagerAdapter extends FragmentPagerAdapter {

    private List<InputModel.Input> inputs;
    private SmartTabLayout lyTabs;
    private DeviceType deviceType;

    public InputConfigurationPagerAdapter(FragmentManager fragmentManager,
                                          List<InputModel.Input> inputs,
                                          SmartTabLayout lyTabs,
                                          DeviceType deviceType) {
        super(fragmentManager);
        this.inputs = inputs;
        this.lyTabs = lyTabs;
        this.deviceType = deviceType;
    }

    @Override
    public int getCount() {
        return inputs.size();
    }

    @Override
    public Fragment getItem(int position) {
        InputConfigurationFragment inputConfigurationFragment = new InputConfigurationFragment();
        inputConfigurationFragment.setInput(inputs.get(position));
        inputConfigurationFragment.setPosition(position);
        // The cast requires the tab layout's tab views to be TextViews, and the tab for this
        // position must exist when the page is created.
        inputConfigurationFragment.setTab((TextView)lyTabs.getTabAt(position));

        return inputConfigurationFragment;
    }

    @Override
    public String getPageTitle(int position) {
        if(position < 0) {
            position = 0;
        }
        if(position >= inputs.size()) {
            position = inputs.size() - 1;
        }

        return inputs.get(position).getNameWithLineNumber(deviceType, position + 1);
    }
}
