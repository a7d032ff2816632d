/*
 * Fills the dependency fields of a ProfileController after it has been constructed, drawing from
 * five providers kept since construction. On each injectMembers call, the base controller's
 * injector receives the RxPermissions and PermissionManager first. The AppService, root Router and
 * BalanceManager are then written straight onto the instance in that fixed order. The static
 * inject methods set one field each and can also be called on their own, without any provider.
 */
package com.selsalix.menupay.function.profile;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.balance.BalanceManager;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileController_MembersInjector implements MembersInjector<ProfileController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<Router> rootRouterProvider;

  private final Provider<BalanceManager> balanceManagerProvider;

  /**
   * The providers are stored as given, and nothing is resolved here. Every value is fetched
   * lazily, once per injectMembers call.
   */
  public ProfileController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider, Provider<Router> rootRouterProvider,
      Provider<BalanceManager> balanceManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.rootRouterProvider = rootRouterProvider;
    this.balanceManagerProvider = balanceManagerProvider;
  }

  public static MembersInjector<ProfileController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider, Provider<Router> rootRouterProvider,
      Provider<BalanceManager> balanceManagerProvider) {
    return new ProfileController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider, rootRouterProvider, balanceManagerProvider);
  }

  @Override
  public void injectMembers(ProfileController instance) {
    // Superclass members are assigned before this controller's own fields, and this class does not
    // depend on the superclass fields being filled first.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
    // A separate get() is made for each field on every call. Whether controllers share one Router
    // or BalanceManager is therefore decided by the provider's binding.
    injectRootRouter(instance, rootRouterProvider.get());
    injectBalanceManager(instance, balanceManagerProvider.get());
  }

  /**
   * Writes to the field directly, so appService must be at least package-visible on
   * ProfileController.
   */
  public static void injectAppService(ProfileController instance, AppService appService) {
    instance.appService = appService;
  }

  /**
   * Stores whatever Router the caller passes in. This method adds no check that it is the root
   * one.
   */
  public static void injectRootRouter(ProfileController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }

  /**
   * Overwrites any BalanceManager already held by the instance. Calling this again replaces the
   * earlier value.
   */
  public static void injectBalanceManager(ProfileController instance,
      BalanceManager balanceManager) {
    instance.balanceManager = balanceManager;
  }
}
