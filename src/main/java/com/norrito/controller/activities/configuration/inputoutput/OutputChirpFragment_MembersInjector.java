/*
 * Supplies the DefaultDataUtil field of an OutputChirpFragment from a provider, which the fragment
 * requests in onCreateView.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import com.norrito.utils.DefaultDataUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutputChirpFragment_MembersInjector implements MembersInjector<OutputChirpFragment> {
  private final Provider<DefaultDataUtil> defaultDataUtilProvider;

  public OutputChirpFragment_MembersInjector(Provider<DefaultDataUtil> defaultDataUtilProvider) {
    this.defaultDataUtilProvider = defaultDataUtilProvider;
  }

  public static MembersInjector<OutputChirpFragment> create(Provider<DefaultDataUtil> defaultDataUtilProvider) {
    return new OutputChirpFragment_MembersInjector(defaultDataUtilProvider);
  }

  @Override
  public void injectMembers(OutputChirpFragment instance) {
    // Takes a value from the provider on every call and assigns it directly to the fragment's
    // field.
    injectDefaultDataUtil(instance, defaultDataUtilProvider.get());
  }

  public static void injectDefaultDataUtil(OutputChirpFragment instance,
      DefaultDataUtil defaultDataUtil) {
    instance.defaultDataUtil = defaultDataUtil;
  }
}
