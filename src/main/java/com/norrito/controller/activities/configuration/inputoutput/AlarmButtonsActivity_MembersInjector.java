/*
 * Fills the two @Inject fields of AlarmButtonsActivity from providers. injectMembers takes one
 * value from each Provider and assigns it through the static setters, which can also be called on
 * their own to set a single field.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmButtonsActivity_MembersInjector implements MembersInjector<AlarmButtonsActivity> {
  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public AlarmButtonsActivity_MembersInjector(
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.defaultDataUtilProvider = defaultDataUtilProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<AlarmButtonsActivity> create(
      Provider<DefaultDataUtil> defaultDataUtilProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new AlarmButtonsActivity_MembersInjector(defaultDataUtilProvider, configurationManagerProvider);
  }

  @Override
  public void injectMembers(AlarmButtonsActivity instance) {
    // DefaultDataUtil is assigned before ConfigurationManager. Whether get() returns a new or a
    // shared instance depends on the provider's scope.
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  public static void injectDefaultDataUtil(AlarmButtonsActivity instance,
      DefaultDataUtil defaultDataUtil) {
    // Writes the protected field directly, which works because this class is in the activity's
    // package.
    instance.defaultDataUtil = defaultDataUtil;
  }

  public static void injectConfigurationManager(AlarmButtonsActivity instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
