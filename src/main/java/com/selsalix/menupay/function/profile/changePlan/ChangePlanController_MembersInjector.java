/*
 * Fills the dependency fields of a ChangePlanController once the object exists. Three providers
 * are held for the injector's lifetime. Each injectMembers call resolves them once, passes the two
 * permission-related values to the base controller's injector, and then assigns the AppService
 * directly.
 */
package com.selsalix.menupay.function.profile.changePlan;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePlanController_MembersInjector implements MembersInjector<ChangePlanController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public ChangePlanController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  /**
   * A static factory that simply forwards the same three providers to the constructor.
   */
  public static MembersInjector<ChangePlanController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider) {
    return new ChangePlanController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(ChangePlanController instance) {
    // The order of these calls means that base controller fields are assigned before the
    // subclass's own AppService field. Each call resolves a fresh value from its provider.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Direct assignment requires that ChangePlanController.appService is not private. Calling this
   * again replaces whatever value the field held before.
   */
  public static void injectAppService(ChangePlanController instance, AppService appService) {
    instance.appService = appService;
  }
}
