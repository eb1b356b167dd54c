/*
 * Library screen whose buttons lead to the configuration and firmware libraries. On first use it
 * also seeds the stored library from bundled asset files. Each file in the emi asset folder is
 * read into bytes, parsed into a Memory, loaded into a fresh ConfigurationModel by a
 * ConfigurationController, wrapped in a new ConfigurationManager and saved asynchronously by the
 * storage util. Once the settings flag is set, the import does not run again.
 */
package com.norrito.controller.activities.library;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.SettingsProvider;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ConfigurationStorageUtil;
import com.norrito.utils.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import javax.inject.Inject;

import pl.obdafen.cpxlib.controllers.ConfigurationController;
import pl.obdafen.cpxlib.memory.EmiFormat;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.ConfigurationModel;

public class LibraryActivity extends ToolbarWithBackActivity {
  /**
   * Asset subfolder that holds the bundled configuration files.
   */
  private static final String DEFAULT_CONFIG_DIR = "emi";

  @Inject
  protected ConfigurationManager configurationManager;
  @Inject
  protected ConfigurationStorageUtil storageUtil;
  @Inject
  protected ViewUtil viewUtil;
  @Inject
  protected SettingsProvider settingsProvider;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.library);

    // Injection must come before the settings check below, which uses the injected provider.
    AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);

    if(!settingsProvider.isImportedDefaultEmiToLibrary()) {
      importEmiToLibrary();
      // The flag is set once importEmiToLibrary returns, including after a caught exception, so
      // the import is attempted on one launch only.
      settingsProvider.setImportedDefaultEmiToLibrary(true);
    }
  }

  @OnClick(R.id.configuration_btn)
  protected void onConfigurationClick(View btn) {
    sendIntent(LibraryConfigActivity.class);
  }

  @OnClick(R.id.firmware_btn)
  protected void onFirmwareClick(View btn) {
    sendIntent(LibraryFirmwareActivity.class);
  }

  private void importEmiToLibrary() {
    String[] list;
    try {
      list = getAssets().list(DEFAULT_CONFIG_DIR);
      for (String item : list) {
        // The stream is closed in the finally block even if parsing throws.
        InputStream stream = getAssets().open(DEFAULT_CONFIG_DIR + "/" + item);
        Memory memory;
        try {
          // The parser receives the file name along with the file's full bytes.
          memory = EmiFormat.parseMapObjectBase(item, load(stream));
        } finally {
          stream.close();
        }
        memory.splitFileMemoryMap();
        ConfigurationModel configurationModel = new ConfigurationModel();
        ConfigurationController configurationController = new ConfigurationController(configurationModel);
        configurationController.LoadConfiguration(memory);
        // A new manager is used instead of the injected one, so the injected field keeps its state
        // during the import.
        ConfigurationManager configurationManager = new ConfigurationManager();
        // The name comes from the string resource keyed by the file name without its last
        // extension; for example, abc.emi looks up R.string.abc. A name with no dot makes
        // lastIndexOf return -1, and substring then throws.
        configurationManager.setConfigurationName(getConfigurationName(item.substring(0, item.lastIndexOf("."))));
        configurationManager.setId(null);
        configurationManager.setConfiguration(configurationModel);
        configurationManager.setDeviceType(memory.getDeviceType());
        // Each save is subscribed with no handlers, so the loop moves on at once without waiting
        // for a result.
        storageUtil.saveConfiguration(configurationManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
      }
    } catch (Exception e) {
      // Any exception ends the whole import at that file, and the files after it are skipped. Only
      // a non-null message is logged.
      if (e.getMessage()!= null) {
        Log.e("ImpDef", e.getMessage());
      }
    }
  }

  private String getConfigurationName(String configurationName) throws IllegalAccessException, NoSuchFieldException {
    // Reflection on R.string throws NoSuchFieldException if no string has this name, and the
    // caller's catch absorbs it. For a static field, the argument passed to getInt is ignored.
    Field field = R.string.class.getDeclaredField(configurationName);
    int resId = field.getInt(field);
    return getResources().getString(resId);
  }

  private byte[] load(InputStream stream) throws IOException {
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    byte[] buffer = new byte[256];
    // Reads in 256-byte chunks until read returns -1 at end of stream; a read that returns 0 also
    // ends the loop.
    int len = stream.read(buffer);
    while (len > 0) {
      outStream.write(buffer, 0, len);
      len = stream.read(buffer);
    }
    return outStream.toByteArray();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_library;
  }
}
