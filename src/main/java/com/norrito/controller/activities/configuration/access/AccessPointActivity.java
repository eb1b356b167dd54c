/*
 * Shows the configuration's APN access points in a swipeable pager. The list is read from the
 * configuration manager and handed to the pager adapter. onCreate injects dependencies first and
 * only then builds the pager.
 */
package com.norrito.controller.activities.configuration.access;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.pager.AccessPointPagerAdapter;
import com.norrito.core.managers.ConfigurationManager;

import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.access.APNParametersModel;

public class AccessPointActivity extends ToolbarWithBackActivity {

  @Inject protected ConfigurationManager configurationManager;
  @BindView(R.id.viewpager) protected ViewPager viewPager;
  @BindString(R.string.internet) protected String internet;
  private AccessPointPagerAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_access_point;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.access_point);
    // Injection must come before setup, which reads configurationManager.
    getSingleComponent().inject(this);

    setup();
  }

  private void setup() {
    List<APNParametersModel.AccessPoint> accessPoints = configurationManager
        .getConfiguration().getAccess().getAPNParameters().getAccessPoints();
    // Marks the first access point as selected before the adapter is built. The list must hold at
    // least one entry, because get(0) throws on an empty list.
    accessPoints.get(0).setSelected(true);
    adapter = new AccessPointPagerAdapter(getSupportFragmentManager(), accessPoints);
    viewPager.setAdapter(adapter);
  }
}
