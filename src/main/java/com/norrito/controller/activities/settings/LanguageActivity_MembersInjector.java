/*
 * Dagger MembersInjector for LanguageActivity. It keeps a Provider for the SettingsProvider, and
 * when injectMembers runs it assigns the provided value to the activity's package-private
 * settingsProvider field. The static injectSettingsProvider sets that field directly from a given
 * instance.
 */
package com.norrito.controller.activities.settings;

import com.norrito.controller.SettingsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageActivity_MembersInjector implements MembersInjector<LanguageActivity> {
 private final Provider<SettingsProvider> settingsProvider;

 public LanguageActivity_MembersInjector(Provider<SettingsProvider> settingsProvider)
 {
   this.settingsProvider = settingsProvider;
 }

 public static MembersInjector<LanguageActivity> create(Provider<SettingsProvider> settingsProvider)
 {
   return new LanguageActivity_MembersInjector(settingsProvider);
 }

 public void injectMembers(LanguageActivity instance)
 {
   injectSettingsProvider(instance, this.settingsProvider.get());
 }

 public static void injectSettingsProvider(LanguageActivity instance, SettingsProvider settingsProvider)
 {
   instance.settingsProvider = settingsProvider;
 }
}
