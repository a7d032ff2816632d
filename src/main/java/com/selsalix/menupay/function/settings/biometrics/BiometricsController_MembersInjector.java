/*
 * Injects a BiometricsController with the two dependencies it receives through its base
 * controller, using Dagger's MembersInjector contract; a provider is stored for each and read only
 * when injectMembers is called.
 */
package com.selsalix.menupay.function.settings.biometrics;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiometricsController_MembersInjector implements MembersInjector<BiometricsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Providers are stored without null checks, so a null provider surfaces only as a
   * NullPointerException when injectMembers calls get().
   */
  public BiometricsController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<BiometricsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new BiometricsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  /**
   * The order is fixed: rxPermissions first, then permissionManager.
   */
  @Override
  public void injectMembers(BiometricsController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
