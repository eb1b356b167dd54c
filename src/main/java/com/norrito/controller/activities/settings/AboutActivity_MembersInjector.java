/*
 * Implements Dagger's MembersInjector for AboutActivity. It holds one Provider per injected field,
 * and injectMembers pulls a value from each provider and writes it straight into the activity's
 * protected fields. The static helpers set each field on its own, without a provider.
 */
package com.norrito.controller.activities.settings;

import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
 private final Provider<PermissionUtil> permissionUtilProvider;
 private final Provider<ViewUtil> viewUtilProvider;

 public AboutActivity_MembersInjector(Provider<PermissionUtil> permissionUtilProvider, Provider<ViewUtil> viewUtilProvider)
 {
   this.permissionUtilProvider = permissionUtilProvider;
   this.viewUtilProvider = viewUtilProvider;
 }

 public static MembersInjector<AboutActivity> create(Provider<PermissionUtil> permissionUtilProvider, Provider<ViewUtil> viewUtilProvider)
 {
   return new AboutActivity_MembersInjector(permissionUtilProvider, viewUtilProvider);
 }

 /**
  * Each call asks both providers again, so their scoping decides whether the activity gets shared
  * or new instances.
  */
 public void injectMembers(AboutActivity instance)
 {
   injectPermissionUtil(instance, this.permissionUtilProvider.get());
   injectViewUtil(instance, this.viewUtilProvider.get());
 }

 public static void injectPermissionUtil(AboutActivity instance, PermissionUtil permissionUtil)
 {
   instance.permissionUtil = permissionUtil;
 }

 public static void injectViewUtil(AboutActivity instance, ViewUtil viewUtil)
 {
   instance.viewUtil = viewUtil;
 }
}
