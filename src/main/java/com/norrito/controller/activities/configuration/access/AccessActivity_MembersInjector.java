/*
 * Fills the four injected fields of an AccessActivity from Dagger providers. The constructor and
 * create only store the providers, and nothing is fetched until injectMembers runs. Each
 * injectMembers call asks every provider for one value and hands it to the matching static setter.
 * The static inject methods write a single field directly, so a caller that already holds an
 * instance can set one dependency without going through the providers.
 */
package com.norrito.controller.activities.configuration.access;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Providers are kept rather than values, so creation is put off until injectMembers. Whether
 * repeated calls share objects depends on each provider's own scoping.
 */
public final class AccessActivity_MembersInjector implements MembersInjector<AccessActivity> {
  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  public AccessActivity_MembersInjector(
      Provider<ViewUtil> viewUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    this.viewUtilProvider = viewUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.defaultDataUtilProvider = defaultDataUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  public static MembersInjector<AccessActivity> create(
      Provider<ViewUtil> viewUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    return new AccessActivity_MembersInjector(
        viewUtilProvider,
        configurationManagerProvider,
        defaultDataUtilProvider,
        permissionUtilProvider);
  }

  @Override
  public void injectMembers(AccessActivity instance) {
    injectViewUtil(instance, viewUtilProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
  }

  /**
   * Each static setter writes the field as given, with no null check, so passing null clears that
   * dependency.
   */
  public static void injectViewUtil(AccessActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectConfigurationManager(
      AccessActivity instance, ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectDefaultDataUtil(
      AccessActivity instance, DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }

  public static void injectPermissionUtil(
      AccessActivity instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }
}
