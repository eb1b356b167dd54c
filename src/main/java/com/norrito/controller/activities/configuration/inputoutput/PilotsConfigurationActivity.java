/*
 * Screen for configuring remote controllers, shown as one tab per controller. It injects the
 * configuration manager and finishes when no device type is known. If the device type does not
 * support remote controllers, it shows only an "option unavailable" view and builds no pager.
 * Otherwise it pages through the configured controllers and, on each page change, tells the
 * fragment of the previous page to save before it records the new position.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.pager.PilotsConfigurationPagerAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import javax.inject.Inject;

public class PilotsConfigurationActivity extends ToolbarWithBackActivity {

    @BindView(R.id.tabs)
    protected SmartTabLayout lyTabs;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;
    @BindView(R.id.option_unavailable)
    protected View lblOption;
    @Inject
    protected ConfigurationManager configurationManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pilots_configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pilots);
        // getSingleComponent comes from the base activity. Injection must come before the null
        // check that reads configurationManager.
        getSingleComponent().inject(this);
        if (configurationManager == null|| configurationManager.getDeviceType() == null) {
            finish();
            return;
        }
        setup();
    }

    private void setup() {
        // This one flag decides every visibility below. Either the unavailable notice shows, or
        // the tabs and pager show.
        boolean controllers = configurationManager.getDeviceType().isRemoteControllersCompatible();
        lblOption.setVisibility(controllers?View.GONE:View.VISIBLE);
        lyTabs.setVisibility(controllers?View.VISIBLE:View.GONE);
        viewPager.setVisibility(controllers?View.VISIBLE:View.GONE);
        // Incompatible devices stop here, so no adapter is set and the tab strip is never linked
        // to the pager.
        if(!controllers) return;
        PilotsConfigurationPagerAdapter pagerAdapter = new PilotsConfigurationPagerAdapter(getSupportFragmentManager(),
                configurationManager.getConfiguration().getInputOutputs().getRemoteControllers().getRemoteControllers());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position still holds the page being left, so that page's fragment saves
                // before the position moves on. A value of -1 skips the save. The cast assumes
                // every page is a PilotsConfigurationFragment.
                if (pagerAdapter.getCurrentPosition() != -1) {
                    PilotsConfigurationFragment fragment = (PilotsConfigurationFragment) pagerAdapter.getFragment(pagerAdapter.getCurrentPosition());
                    fragment.save();
                }
                // The new page is recorded only after the save, so the next change saves the page
                // now shown.
                pagerAdapter.setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab strip is linked last, once the pager has its adapter and listener.
        lyTabs.setViewPager(viewPager);
    }
}
