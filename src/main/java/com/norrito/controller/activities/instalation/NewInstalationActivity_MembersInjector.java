/*
 * Dagger members injector that fills the three @Inject fields of NewInstalationActivity from
 * providers. injectMembers asks each provider for a value in field order and writes it into the
 * protected field through a static inject method. This works because the class shares the
 * activity's package. Each static method can also be called alone to set one field.
 */
package com.norrito.controller.activities.instalation;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultConfigurationLoader;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewInstalationActivity_MembersInjector
    implements MembersInjector<NewInstalationActivity> {
  /**
   * Providers are held instead of values, so each injectMembers call makes a fresh get(). Whether
   * that yields a new instance depends on the provider's scope.
   */
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<DefaultConfigurationLoader> defaultConfigurationLoaderProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  public NewInstalationActivity_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultConfigurationLoader> defaultConfigurationLoaderProvider,
      Provider<ViewUtil> viewUtilProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.defaultConfigurationLoaderProvider = defaultConfigurationLoaderProvider;
    this.viewUtilProvider = viewUtilProvider;
  }

  /**
   * Static factory that only forwards the three providers to the constructor.
   */
  public static MembersInjector<NewInstalationActivity> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultConfigurationLoader> defaultConfigurationLoaderProvider,
      Provider<ViewUtil> viewUtilProvider) {
    return new NewInstalationActivity_MembersInjector(
        configurationManagerProvider, defaultConfigurationLoaderProvider, viewUtilProvider);
  }

  @Override
  public void injectMembers(NewInstalationActivity instance) {
    // Fields are set in declaration order, and each get() runs at injection time, so a provider
    // that throws leaves the later fields unset.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectDefaultConfigurationLoader(instance, defaultConfigurationLoaderProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
  }

  public static void injectConfigurationManager(
      NewInstalationActivity instance,
      ConfigurationManager configurationManager) {
    // A direct field write that depends on package access to the protected field, so this class
    // must stay in the activity's package.
    instance.configurationManager = configurationManager;
  }

  public static void injectDefaultConfigurationLoader(
      NewInstalationActivity instance,
      DefaultConfigurationLoader defaultConfigurationLoader) {
    instance.defaultConfigurationLoader = defaultConfigurationLoader;
  }

  public static void injectViewUtil(
      NewInstalationActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }
}
