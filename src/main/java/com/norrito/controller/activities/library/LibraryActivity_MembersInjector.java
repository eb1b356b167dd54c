/*
 * Dagger members injector that writes LibraryActivity's four @Inject fields from providers.
 * injectMembers calls each provider's get() in declaration order and passes the result to a static
 * setter that assigns the protected field directly. This requires the class to stay in the
 * activity's package.
 */
package com.norrito.controller.activities.library;

import com.norrito.controller.SettingsProvider;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ConfigurationStorageUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryActivity_MembersInjector implements MembersInjector<LibraryActivity> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<ConfigurationStorageUtil> storageUtilProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  /**
   * Unlike the others, this name has no Provider suffix, but it holds the provider of
   * SettingsProvider, not the settings object.
   */
  private final Provider<SettingsProvider> settingsProvider;

  public LibraryActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ConfigurationStorageUtil> storageUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<SettingsProvider> settingsProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.storageUtilProvider = storageUtilProvider;
    this.viewUtilProvider = viewUtilProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory that only passes the same four providers to the constructor.
   */
  public static MembersInjector<LibraryActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ConfigurationStorageUtil> storageUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<SettingsProvider> settingsProvider) {
    return new LibraryActivity_MembersInjector(
        configurationManagerProvider, storageUtilProvider, viewUtilProvider, settingsProvider);
  }

  /**
   * All four fields are set here, including settingsProvider, which the activity's onCreate reads
   * right after its inject call.
   */
  @Override
  public void injectMembers(LibraryActivity instance) {
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectStorageUtil(instance, storageUtilProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
    // A provider that throws stops injection at that point and leaves the later fields unset.
    injectSettingsProvider(instance, settingsProvider.get());
  }

  public static void injectConfigurationManager(
      LibraryActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectStorageUtil(
      LibraryActivity instance, ConfigurationStorageUtil storageUtil) {
    instance.storageUtil = storageUtil;
  }

  public static void injectViewUtil(LibraryActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectSettingsProvider(
      LibraryActivity instance, SettingsProvider settingsProvider) {
    // Each static setter can also be called alone to assign a single field.
    instance.settingsProvider = settingsProvider;
  }
}
