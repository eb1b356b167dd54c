/*
 * Fills the three @Inject fields of SupportPhonesActivity from the Providers passed in at
 * construction. injectMembers calls get() on each provider once per call, in the order settings
 * manager, settings provider, view util. The static inject methods each assign a single field
 * directly, which is possible because the fields are protected and this class shares their
 * package.
 */
package com.norrito.controller.activities.settings;

import com.norrito.controller.SettingsProvider;
import com.norrito.core.managers.SettingsManager;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportPhonesActivity_MembersInjector implements MembersInjector<SupportPhonesActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  public SupportPhonesActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<ViewUtil> viewUtilProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.settingsProvider = settingsProvider;
    this.viewUtilProvider = viewUtilProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same three providers.
   */
  public static MembersInjector<SupportPhonesActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<ViewUtil> viewUtilProvider) {
    return new SupportPhonesActivity_MembersInjector(
        settingsManagerProvider, settingsProvider, viewUtilProvider);
  }

  @Override
  public void injectMembers(SupportPhonesActivity instance) {
    // Whether repeated get() calls hand back one shared instance or new ones depends on how each
    // provider is scoped, not on this class.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectSettingsProvider(instance, settingsProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
  }

  public static void injectSettingsManager(
      SupportPhonesActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectSettingsProvider(
      SupportPhonesActivity instance, SettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectViewUtil(SupportPhonesActivity instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }
}
