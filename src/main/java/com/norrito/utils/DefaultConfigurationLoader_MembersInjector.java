/*
 * A Dagger MembersInjector that fills DefaultConfigurationLoader's three injected fields from
 * their providers. injectMembers calls get() on each provider once per call and assigns the result
 * through the static inject methods. Those methods write the protected fields directly, which
 * works because this class is in the same package as the loader.
 */
package com.norrito.utils;

import com.norrito.core.managers.ConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultConfigurationLoader_MembersInjector
    implements MembersInjector<DefaultConfigurationLoader> {
  /**
   * One provider per injected field; each is read on every injectMembers call.
   */
  private final Provider<AssetsLoader> loaderProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  public DefaultConfigurationLoader_MembersInjector(
      Provider<AssetsLoader> loaderProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider) {
    this.loaderProvider = loaderProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.defaultDataUtilProvider = defaultDataUtilProvider;
  }

  /**
   * Factory that wraps the three providers; it is equivalent to calling the constructor.
   */
  public static MembersInjector<DefaultConfigurationLoader> create(
      Provider<AssetsLoader> loaderProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider) {
    return new DefaultConfigurationLoader_MembersInjector(
        loaderProvider, configurationManagerProvider, defaultDataUtilProvider);
  }

  @Override
  public void injectMembers(DefaultConfigurationLoader instance) {
    // Fields are set in the order loader, configurationManager, defaultDataUtil, and each value
    // comes from its own provider.
    injectLoader(instance, loaderProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
  }

  /**
   * Static so the field can be set with a given value without holding provider instances.
   */
  public static void injectLoader(DefaultConfigurationLoader instance, AssetsLoader loader) {
    instance.loader = loader;
  }

  public static void injectConfigurationManager(
      DefaultConfigurationLoader instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectDefaultDataUtil(
      DefaultConfigurationLoader instance, DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }
}
