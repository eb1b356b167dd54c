/*
 * Dagger members injector for SettingsProvider: it holds one Provider for each injected field and,
 * on injectMembers, sets the loader, manager and preferences fields from them. The field names
 * must stay non-private and keep their types, since this class writes them directly.
 */
package com.norrito.controller;

import com.norrito.core.managers.SettingsManager;
import com.norrito.utils.AssetsLoader;
import com.norrito.utils.SharedPreferencesUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsProvider_MembersInjector implements MembersInjector<SettingsProvider> {
  private final Provider<AssetsLoader> loadedProvider;

  private final Provider<SettingsManager> managerProvider;

  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  /**
   * Takes the three providers in the order loader, manager, preferences; create passes them in
   * that same order.
   */
  public SettingsProvider_MembersInjector(Provider<AssetsLoader> loadedProvider, Provider<SettingsManager> managerProvider, Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider) {  
    this.loadedProvider = loadedProvider;
    this.managerProvider = managerProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
  }

  public static MembersInjector<SettingsProvider> create(Provider<AssetsLoader> loadedProvider, Provider<SettingsManager> managerProvider, Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider) {  
      return new SettingsProvider_MembersInjector(loadedProvider, managerProvider, sharedPreferencesUtilProvider);
  }

  /**
   * Calls get on each provider once per injected instance, so the provider's scope decides whether
   * instances share objects.
   */
  @Override
  public void injectMembers(SettingsProvider instance) {  
    instance.loaded = loadedProvider.get();
    instance.manager = managerProvider.get();
    instance.sharedPreferencesUtil = sharedPreferencesUtilProvider.get();
  }

  /**
   * Each static method sets one field only and leaves the other two unchanged.
   */
  public static void injectLoaded(SettingsProvider instance, AssetsLoader loaded) {
    instance.loaded = loaded;
  }

  public static void injectManager(SettingsProvider instance, SettingsManager manager) {
    instance.manager = manager;
  }

  public static void injectSharedPreferencesUtil(SettingsProvider instance, SharedPreferencesUtil sharedPreferencesUtil) {
    instance.sharedPreferencesUtil = sharedPreferencesUtil;
  }
}
