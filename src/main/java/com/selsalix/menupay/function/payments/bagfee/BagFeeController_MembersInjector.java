/*
 * Gives a BagFeeController its dependencies via Dagger's MembersInjector. The base controller's
 * two permission fields are handed to BaseController_MembersInjector, and the app service field is
 * set by this class's own static setter. The three Providers are stored at construction and read
 * only when injectMembers runs.
 */
package com.selsalix.menupay.function.payments.bagfee;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BagFeeController_MembersInjector implements MembersInjector<BagFeeController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  /**
   * A null Provider is accepted here and only fails, with a NullPointerException, when
   * injectMembers calls its get().
   */
  public BagFeeController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<BagFeeController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new BagFeeController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  /**
   * Runs the base writes first, then the app service; each call asks every Provider again.
   */
  @Override
  public void injectMembers(BagFeeController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  public static void injectAppService(BagFeeController instance, AppService appService) {
    instance.appService = appService;
  }
}
