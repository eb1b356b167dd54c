/*
 * Fills the five injected fields of a HelpActivity from providers. The constructor or create
 * stores the providers. injectMembers takes one value from each and assigns it through a static
 * setter that writes the field directly, in this order: assets loader, permission util, settings
 * manager, view util, settings provider.
 */
package com.norrito.controller.activities;

import com.norrito.controller.SettingsProvider;
import com.norrito.core.managers.SettingsManager;
import com.norrito.utils.AssetsLoader;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<AssetsLoader> assetsLoaderProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<SettingsProvider> settingsProvider;

  /**
   * Keeps the providers themselves, so no dependency is produced until injectMembers runs.
   */
  public HelpActivity_MembersInjector(
      Provider<AssetsLoader> assetsLoaderProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<SettingsProvider> settingsProvider) {
    this.assetsLoaderProvider = assetsLoaderProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.viewUtilProvider = viewUtilProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<HelpActivity> create(
      Provider<AssetsLoader> assetsLoaderProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<SettingsProvider> settingsProvider) {
    return new HelpActivity_MembersInjector(
        assetsLoaderProvider,
        permissionUtilProvider,
        settingsManagerProvider,
        viewUtilProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    injectAssetsLoader(instance, assetsLoaderProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
    injectSettingsProvider(instance, settingsProvider.get());
  }

  /**
   * Writes a package-visible field directly, so the activity field must stay non-private for this
   * setter to compile.
   */
  public static void injectAssetsLoader(HelpActivity instance, AssetsLoader assetsLoader) {
    instance.assetsLoader = assetsLoader;
  }

  public static void injectPermissionUtil(HelpActivity instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectSettingsManager(HelpActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectViewUtil(HelpActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectSettingsProvider(
      HelpActivity instance, SettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }
}
