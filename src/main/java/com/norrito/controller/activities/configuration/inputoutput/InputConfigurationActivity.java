/*
 * Shows the device's inputs in a ViewPager with a linked tab strip, using pages built by
 * InputConfigurationPagerAdapter from the configuration's input list. It can open on a page the
 * caller picks through SELECTED_INPUT_EXTRA. onCreate injects the ConfigurationManager and runs
 * setup only when the manager and its device type both exist.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.pager.InputConfigurationPagerAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import javax.inject.Inject;

public class InputConfigurationActivity extends ToolbarWithBackActivity {
    /**
     * Intent key for the zero-based page index to open. When it is absent, getIntExtra returns -1
     * and the pager stays on its first page.
     */
    public static final String SELECTED_INPUT_EXTRA = "SelectedInputExtra";
    @BindView(R.id.tabs)
    protected SmartTabLayout lyTabs;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;
    @Inject
    protected ConfigurationManager configurationManager;

    private void setup() {
        InputConfigurationPagerAdapter pagerAdapter = new InputConfigurationPagerAdapter(getSupportFragmentManager(),
                configurationManager.getConfiguration().getInputOutputs().getInputs().getInputs(),
                lyTabs,
                configurationManager.getDeviceType());

        viewPager.setAdapter(pagerAdapter);
        // The tab strip is linked only after the pager has its adapter, so the tabs can be built
        // from that adapter's pages.
        lyTabs.setViewPager(viewPager);

        int index = getIntent().getIntExtra(SELECTED_INPUT_EXTRA, -1);
        if (index != -1) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.inputs);
        // Keeps the soft keyboard closed when the screen opens, even if a page has an editable
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);
        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
        } else {
            setup();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_configuration;
    }
}
