/*
 * Fills the dependency fields of a RateExperienceController after construction, as a Dagger
 * MembersInjector. Four providers are kept from construction, and no value is fetched until
 * injectMembers runs. Each injectMembers call asks every provider for a value and writes it into
 * the instance: first the two base-controller fields through BaseController_MembersInjector, then
 * rootRouter and appService. The static inject methods set one field each and need no providers.
 */
package com.selsalix.menupay.function.experience;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateExperienceController_MembersInjector implements MembersInjector<RateExperienceController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<Router> rootRouterProvider;

  private final Provider<AppService> appServiceProvider;

  /**
   * Providers are stored unresolved, so building this injector never creates a Router or
   * AppService.
   */
  public RateExperienceController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Router> rootRouterProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.rootRouterProvider = rootRouterProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<RateExperienceController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Router> rootRouterProvider,
      Provider<AppService> appServiceProvider) {
    return new RateExperienceController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, rootRouterProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(RateExperienceController instance) {
    // Base-class fields are written before this class's own, so the instance already holds its
    // RxPermissions and PermissionManager when rootRouter is set.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectRootRouter(instance, rootRouterProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Assigns the field directly, so rootRouter cannot be private. A second call overwrites the
   * earlier value, and null is stored as given.
   */
  public static void injectRootRouter(RateExperienceController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }

  public static void injectAppService(RateExperienceController instance, AppService appService) {
    instance.appService = appService;
  }
}
