/*
 * Supplies a TermsController with the two base-controller dependencies and an AppService, via
 * Dagger's MembersInjector contract. The three providers are fixed when the injector is built and
 * queried each time injectMembers runs, with the AppService written last through injectAppService.
 */
package com.selsalix.menupay.function.rules.termsAndConditions;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsController_MembersInjector implements MembersInjector<TermsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public TermsController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<TermsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new TermsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  /**
   * Calling this on a controller that was already injected replaces all three fields with new
   * results from the providers.
   */
  @Override
  public void injectMembers(TermsController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Usable without an injector to set or replace only the AppService; a null instance throws
   * NullPointerException and a null appService is stored unchanged.
   */
  public static void injectAppService(TermsController instance, AppService appService) {
    instance.appService = appService;
  }
}
