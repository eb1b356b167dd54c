/*
 * Screen that lists the device's partitions as swipeable tabs, one page per partition in the
 * current configuration. It injects the configuration manager and closes itself when no device
 * type is known. Otherwise it hands the partition list to PartitionConfigurationPagerAdapter and
 * links the tab strip to the pager.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.pager.PartitionConfigurationPagerAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import javax.inject.Inject;

public class PartitionsConfigurationActivity extends ToolbarWithBackActivity {

    @BindView(R.id.tabs)
    protected SmartTabLayout lyTabs;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    @Inject
    protected ConfigurationManager configurationManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partitions_configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.partitions);
        // Injection must come before the check below, which reads configurationManager.
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);
        // With no device type, the screen finishes before setup, so setup never reads an empty
        // configuration.
        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }
        setup();
    }

    private void setup() {
        // The adapter gets the same partition list the configuration holds. Edits that the
        // fragments save in onPause go straight into the configuration.
        PartitionConfigurationPagerAdapter pagerAdapter = new PartitionConfigurationPagerAdapter(getSupportFragmentManager(),
                configurationManager.getConfiguration().getInputOutputs().getPartitions().getPartitions());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is linked after the adapter is set, so it can build one tab per page.
        lyTabs.setViewPager(viewPager);
    }
}
