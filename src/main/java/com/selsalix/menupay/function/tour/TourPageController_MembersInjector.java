/*
 * Supplies a TourPageController with its dependencies under Dagger's MembersInjector contract.
 * Unlike the other injectors here, it handles only the RxPermissions and PermissionManager pair.
 * It adds no setter of its own, so injectMembers consists only of the two calls into
 * BaseController_MembersInjector.
 */
package com.selsalix.menupay.function.tour;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourPageController_MembersInjector implements MembersInjector<TourPageController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public TourPageController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    // Both providers are kept unresolved until injectMembers calls get() on them.
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<TourPageController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new TourPageController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(TourPageController instance) {
    // Resolves each provider once per call and hands the result to the shared base setters in a
    // fixed order.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
