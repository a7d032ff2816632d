/*
 * Gives a SettingsController its rxPermissions and permissionManager values under Dagger's
 * MembersInjector contract, delegating both writes to BaseController_MembersInjector, since this
 * injector sets no field declared on the controller itself.
 */
package com.selsalix.menupay.function.settings;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsController_MembersInjector implements MembersInjector<SettingsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public SettingsController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  /**
   * Same result as the constructor; each call yields a separate injector instance over the same
   * providers.
   */
  public static MembersInjector<SettingsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new SettingsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  /**
   * Providers are read at injection time, not at construction, so one injector can fill many
   * controllers.
   */
  @Override
  public void injectMembers(SettingsController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
