/*
 * Dagger members injector for SetupProvider: it sets its settingsProvider field from a Provider,
 * either through injectMembers or through the static method.
 */
package com.norrito.controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupProvider_MembersInjector implements MembersInjector<SetupProvider> {
  private final Provider<SettingsProvider> settingsProvider;

  public SetupProvider_MembersInjector(Provider<SettingsProvider> settingsProvider) {  
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<SetupProvider> create(Provider<SettingsProvider> settingsProvider) {  
      return new SetupProvider_MembersInjector(settingsProvider);
  }

  /**
   * Each call asks the provider again, so a scoped provider decides whether instances share one
   * SettingsProvider.
   */
  @Override
  public void injectMembers(SetupProvider instance) {  
    instance.settingsProvider = settingsProvider.get();
  }

  /**
   * Sets the field directly without using any provider.
   */
  public static void injectSettingsProvider(SetupProvider instance, SettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }
}
