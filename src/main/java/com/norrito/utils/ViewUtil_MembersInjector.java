/*
 * Dagger member injector for ViewUtil: injectMembers takes an IconUtility from the provider on
 * each call and assigns it directly to the protected field, which this class can reach because it
 * is in the same package.
 */
package com.norrito.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewUtil_MembersInjector implements MembersInjector<ViewUtil> {
  private final Provider<IconUtility> iconUtilityProvider;

  public ViewUtil_MembersInjector(Provider<IconUtility> iconUtilityProvider) {  
    this.iconUtilityProvider = iconUtilityProvider;
  }

  public static MembersInjector<ViewUtil> create(Provider<IconUtility> iconUtilityProvider) {  
      return new ViewUtil_MembersInjector(iconUtilityProvider);
  }

  @Override
  public void injectMembers(ViewUtil instance) {  
    injectIconUtility(instance, iconUtilityProvider.get());
  }

  public static void injectIconUtility(ViewUtil instance, IconUtility iconUtility) {
    instance.iconUtility = iconUtility;
  }
}
