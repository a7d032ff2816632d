/*
 * Populates a RegularRestDetailsController with seven dependencies through Dagger's
 * MembersInjector contract. A provider for each is captured at construction, and injectMembers
 * resolves them in a fixed order. The two base-controller values are routed to
 * BaseController_MembersInjector, and the five values declared on this controller are written by
 * the static setters that follow. Those setters take the value directly, so a caller can set one
 * field, such as the router, without going through the providers.
 */
package com.selsalix.menupay.function.restaurants.regular;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.firebase.SilentPushRepo;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegularRestDetailsController_MembersInjector implements MembersInjector<RegularRestDetailsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<Router> rootRouterProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SilentPushRepo> silentPushRepoProvider;

  /**
   * Each of the seven providers has a different type parameter, so passing them in the wrong order
   * fails to compile rather than wiring the wrong object into a field.
   */
  public RegularRestDetailsController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider,
      Provider<Router> rootRouterProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SilentPushRepo> silentPushRepoProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.rootRouterProvider = rootRouterProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.silentPushRepoProvider = silentPushRepoProvider;
  }

  /**
   * Equivalent to calling the constructor; each call returns a separate injector over the given
   * providers.
   */
  public static MembersInjector<RegularRestDetailsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider,
      Provider<Router> rootRouterProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SilentPushRepo> silentPushRepoProvider) {
    return new RegularRestDetailsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider, rootRouterProvider, locationRepositoryProvider, analyticsProvider, silentPushRepoProvider);
  }

  /**
   * get() runs once per provider per call, in the order written; if any provider throws, the
   * fields before it are already set and the ones after it keep their old values.
   */
  @Override
  public void injectMembers(RegularRestDetailsController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
    injectRootRouter(instance, rootRouterProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSilentPushRepo(instance, silentPushRepoProvider.get());
  }

  public static void injectAppService(RegularRestDetailsController instance, AppService appService) {
    instance.appService = appService;
  }

  /**
   * Stores the router exactly as passed, with no null check, replacing any value the controller
   * already held.
   */
  public static void injectRootRouter(RegularRestDetailsController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }

  public static void injectLocationRepository(RegularRestDetailsController instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectAnalytics(RegularRestDetailsController instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Like the other setters, this needs the target field to be reachable from this package, so it
   * cannot be private on the controller.
   */
  public static void injectSilentPushRepo(RegularRestDetailsController instance,
      SilentPushRepo silentPushRepo) {
    instance.silentPushRepo = silentPushRepo;
  }
}
