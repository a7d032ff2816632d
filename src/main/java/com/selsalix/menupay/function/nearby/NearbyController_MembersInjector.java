/*
 * Fills the dependency fields of a NearbyController through Dagger's MembersInjector contract. The
 * constructor, or the static create factory, stores six Providers without resolving any of them.
 * Each injectMembers call then pulls one value from every Provider and writes it into the
 * controller. The two permission fields belong to the base controller and are set first through
 * BaseController_MembersInjector, followed by the four fields this controller declares.
 * injectMembers writes those four through the static inject methods, which a caller can also use
 * to set one field alone, so each field assignment lives in one place.
 */
package com.selsalix.menupay.function.nearby;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.firebase.SilentPushRepo;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.base.LocationUpdatesManager;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearbyController_MembersInjector implements MembersInjector<NearbyController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<Router> rootRouterProvider;

  private final Provider<LocationUpdatesManager> locationUpdatesManagerProvider;

  private final Provider<SilentPushRepo> silentPushRepoProvider;

  /**
   * Holds the Providers only; nothing is fetched here, so a binding that fails shows up when
   * injectMembers runs, not at construction.
   */
  public NearbyController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider,
      Provider<Router> rootRouterProvider,
      Provider<LocationUpdatesManager> locationUpdatesManagerProvider,
      Provider<SilentPushRepo> silentPushRepoProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.rootRouterProvider = rootRouterProvider;
    this.locationUpdatesManagerProvider = locationUpdatesManagerProvider;
    this.silentPushRepoProvider = silentPushRepoProvider;
  }

  public static MembersInjector<NearbyController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider,
      Provider<Router> rootRouterProvider,
      Provider<LocationUpdatesManager> locationUpdatesManagerProvider,
      Provider<SilentPushRepo> silentPushRepoProvider) {
    return new NearbyController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider, rootRouterProvider, locationUpdatesManagerProvider, silentPushRepoProvider);
  }

  /**
   * Each get() asks its Provider at injection time, so whether a value is shared across
   * controllers is decided by the binding, not here. If one get() throws, every field after it
   * stays unassigned.
   */
  @Override
  public void injectMembers(NearbyController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
    injectRootRouter(instance, rootRouterProvider.get());
    injectLocationUpdatesManager(instance, locationUpdatesManagerProvider.get());
    injectSilentPushRepo(instance, silentPushRepoProvider.get());
  }

  /**
   * A plain field write; the field must be visible from this package for the assignment to
   * compile.
   */
  public static void injectAppService(NearbyController instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectRootRouter(NearbyController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }

  public static void injectLocationUpdatesManager(NearbyController instance,
      LocationUpdatesManager locationUpdatesManager) {
    instance.locationUpdatesManager = locationUpdatesManager;
  }

  public static void injectSilentPushRepo(NearbyController instance, SilentPushRepo silentPushRepo) {
    instance.silentPushRepo = silentPushRepo;
  }
}
