/*
 * Fills the settings provider and configuration loader fields of a LoginActivity. injectMembers
 * takes one value from each stored provider and assigns it through the matching static setter.
 * LoginActivity.onCreate relies on this having run before it calls settingsProvider.checkPassword.
 */
package com.norrito.controller.activities;

import com.norrito.controller.SettingsProvider;
import com.norrito.utils.DefaultConfigurationLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<DefaultConfigurationLoader> loaderProvider;

  public LoginActivity_MembersInjector(
      Provider<SettingsProvider> settingsProvider,
      Provider<DefaultConfigurationLoader> loaderProvider) {
    this.settingsProvider = settingsProvider;
    this.loaderProvider = loaderProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<SettingsProvider> settingsProvider,
      Provider<DefaultConfigurationLoader> loaderProvider) {
    return new LoginActivity_MembersInjector(settingsProvider, loaderProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectSettingsProvider(instance, settingsProvider.get());
    injectLoader(instance, loaderProvider.get());
  }

  public static void injectSettingsProvider(
      LoginActivity instance, SettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectLoader(LoginActivity instance, DefaultConfigurationLoader loader) {
    instance.loader = loader;
  }
}
