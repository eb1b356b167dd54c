/*
 * Lists every DeviceType for starting a new installation. Picking one loads that device's default
 * configuration in the background and then opens the input/output configuration screen. onCreate
 * injects dependencies before setup, so the click handler can use the injected loader and manager.
 * The chosen device's name is set as the configuration name on the shared ConfigurationManager
 * before the next screen starts, and this screen then finishes.
 */
package com.norrito.controller.activities.instalation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.controller.adapters.DeviceTypeAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultConfigurationLoader;
import com.norrito.utils.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;

public class NewInstalationActivity extends ToolbarWithBackActivity {

  @BindView(R.id.item_list)
  protected ListView listItems;

  @Inject
  protected ConfigurationManager configurationManager;
  @Inject
  protected DefaultConfigurationLoader defaultConfigurationLoader;
  @Inject
  protected ViewUtil viewUtil;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.new_installation);

    // Injection must come before setup, whose click handler uses the injected loader and manager.
    AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);

    setup();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_new_instalation;
  }

  private void setup() {
    // The adapter holds DeviceType.values() in enum order, and a clicked row's position is passed
    // to adapter.getItem to recover its type.
    final DeviceTypeAdapter adapter = new DeviceTypeAdapter(this, Arrays.asList(DeviceType.values()));
    listItems.setAdapter(adapter);
    listItems.setOnItemClickListener((parent, view, position, id) -> onItemClick(position, adapter));
  }

  private void onItemClick(int position, DeviceTypeAdapter adapter) {
    DeviceType deviceType = adapter.getItem(position);
    // Loading runs on the io scheduler and the result arrives on the main thread, where
    // onConfigurationAdded starts an activity. The emitted configuration value is not used; only
    // the device name is passed on.
    defaultConfigurationLoader.loadDefaultConfiguration(deviceType).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(configuration -> onConfigurationAdded(deviceType.getDeviceName()));
  }

  private void onConfigurationAdded(String configurationName) {
    configurationManager.setConfigurationName(configurationName);
    Intent intent = new Intent(NewInstalationActivity.this, InputOutputConfigurationActivity.class);
    // Passes true under the key OpenDrawerExtra to the started activity.
    intent.putExtra("OpenDrawerExtra", true);
    // With CLEAR_TOP, if the target activity is already in the task, the activities above it are
    // cleared instead of stacking another copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    // Finishing removes this picker from the back stack, so Back from the next screen does not
    // return here.
    finish();
  }
}
