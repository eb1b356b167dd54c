/*
 * Shows the primary and backup server settings of the loaded configuration as two swipeable tabs.
 * onCreate sets the title and injects the ConfigurationManager, and only then builds the pager,
 * because setup reads the configuration through that manager. The models handed to the pager are
 * taken from the configuration's access section.
 */
package com.norrito.controller.activities.configuration.access;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.pager.ServerParamsPagerAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.access.AccessModel;
import pl.obdafen.cpxlib.models.access.ServerParametersModel;

public class ServerParamsActivity extends ToolbarWithBackActivity {

    @BindView(R.id.tabs)
    protected SmartTabLayout lyTabs;

    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    @Inject
    protected ConfigurationManager configurationManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.server_params);

        getSingleComponent().inject(this);

        setup();
    }

    private void setup() {
        AccessModel access = configurationManager.getConfiguration().getAccess();
        // Order matters: index 0 holds the primary server parameters and index 1 the backup ones,
        // and the adapter receives them in that order.
        List<ServerParametersModel> serverParametersModels = new ArrayList<>();
        serverParametersModels.add(access.getPrimaryServerParameters());
        serverParametersModels.add(access.getBackupServerParameters());

        ServerParamsPagerAdapter viewPageAdapter = new ServerParamsPagerAdapter(this, getSupportFragmentManager(), serverParametersModels);
        viewPager.setAdapter(viewPageAdapter);
        // The tab strip is attached after the adapter is set, so it builds its tabs from a pager
        // that already has pages.
        lyTabs.setViewPager(viewPager);
    }
}
