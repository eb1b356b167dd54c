/*
 * Dagger MembersInjector for LoginCodesActivity. It wraps a Provider for SettingsProvider, and
 * injectMembers fetches a value and stores it in the activity's protected settingsProvider field,
 * which onConfirmClick then uses to check and save codes. The static helper does the same
 * assignment from a supplied instance.
 */
package com.norrito.controller.activities.settings;

import com.norrito.controller.SettingsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginCodesActivity_MembersInjector implements MembersInjector<LoginCodesActivity> {
 private final Provider<SettingsProvider> settingsProvider;

 public LoginCodesActivity_MembersInjector(Provider<SettingsProvider> settingsProvider)
 {
   this.settingsProvider = settingsProvider;
 }

 public static MembersInjector<LoginCodesActivity> create(Provider<SettingsProvider> settingsProvider)
 {
   return new LoginCodesActivity_MembersInjector(settingsProvider);
 }

 public void injectMembers(LoginCodesActivity instance)
 {
   injectSettingsProvider(instance, this.settingsProvider.get());
 }

 public static void injectSettingsProvider(LoginCodesActivity instance, SettingsProvider settingsProvider)
 {
   instance.settingsProvider = settingsProvider;
 }
}
