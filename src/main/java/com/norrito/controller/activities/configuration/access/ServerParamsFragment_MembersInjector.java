/*
 * Supplies a ServerParamsFragment with its DefaultDataUtil from a provider. injectMembers takes a
 * value from the provider on each call, and the static injectDefaultDataUtil writes the field
 * directly. The fragment triggers this injection in onCreateView, before its views are bound.
 */
package com.norrito.controller.activities.configuration.access;

import com.norrito.utils.DefaultDataUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerParamsFragment_MembersInjector implements MembersInjector<ServerParamsFragment> {
  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  public ServerParamsFragment_MembersInjector(Provider<DefaultDataUtil> defaultDataUtilProvider) {
    this.defaultDataUtilProvider = defaultDataUtilProvider;
  }

  public static MembersInjector<ServerParamsFragment> create(Provider<DefaultDataUtil> defaultDataUtilProvider) {
    return new ServerParamsFragment_MembersInjector(defaultDataUtilProvider);
  }

  @Override
  public void injectMembers(ServerParamsFragment instance) {
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
  }

  public static void injectDefaultDataUtil(ServerParamsFragment instance, DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }
}
