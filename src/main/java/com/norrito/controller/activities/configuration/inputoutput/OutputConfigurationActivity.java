/*
 * Hosts the tabbed screen for editing device outputs. After the base class sets up the layout, the
 * activity receives a ConfigurationManager and, if a device type is known, fills a ViewPager with
 * one page per configured output and links the tab strip to it. Without a manager or a device type
 * the activity closes at once.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.pager.OutputConfigurationPagerAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import javax.inject.Inject;

public class OutputConfigurationActivity extends ToolbarWithBackActivity {

    @BindView(R.id.tabs)
    protected SmartTabLayout lyTabs;

    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    @Inject
    protected ConfigurationManager configurationManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_output_configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.outputs);
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);
        // Returning right after finish() keeps setup() from reaching getConfiguration() when no
        // device type is set.
        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }
        setup();
    }

    private void setup() {
        OutputConfigurationPagerAdapter adapter = new OutputConfigurationPagerAdapter(this, getSupportFragmentManager(),
                configurationManager.getConfiguration().getInputOutputs().getOutputs());
        viewPager.setAdapter(adapter);
        lyTabs.setViewPager(viewPager);
    }

}
