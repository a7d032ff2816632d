/*
 * Fills the dependency fields of a FavoritesController after it has been constructed, using five
 * providers kept since construction. On each injectMembers call, the base controller's injector
 * gets the RxPermissions and PermissionManager first. The AppService, LocationRepository and
 * SilentPushRepo are then stored directly on the instance, one get() per provider. Each static
 * inject method writes a single field and can be used on its own to set that field without
 * providers.
 */
package com.selsalix.menupay.function.profile.favorites;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.firebase.SilentPushRepo;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesController_MembersInjector implements MembersInjector<FavoritesController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<SilentPushRepo> silentPushRepoProvider;

  /**
   * The constructor only saves references and does not resolve anything. A null provider fails
   * only when injectMembers reaches it, after the earlier fields have already been set.
   */
  public FavoritesController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SilentPushRepo> silentPushRepoProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.silentPushRepoProvider = silentPushRepoProvider;
  }

  public static MembersInjector<FavoritesController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SilentPushRepo> silentPushRepoProvider) {
    return new FavoritesController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider, locationRepositoryProvider, silentPushRepoProvider);
  }

  @Override
  public void injectMembers(FavoritesController instance) {
    // Injection runs strictly in this order. If any get() throws, the fields before it stay set
    // and the fields after it keep their previous values.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
    // A new lookup happens on every injection. Whether controllers share a LocationRepository or
    // SilentPushRepo depends on how their providers are bound.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectSilentPushRepo(instance, silentPushRepoProvider.get());
  }

  public static void injectAppService(FavoritesController instance, AppService appService) {
    instance.appService = appService;
  }

  /**
   * Assigns the field directly, so locationRepository must be visible from this package on
   * FavoritesController.
   */
  public static void injectLocationRepository(FavoritesController instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  /**
   * Replaces any SilentPushRepo the instance already held, with no null check on the argument.
   */
  public static void injectSilentPushRepo(FavoritesController instance,
      SilentPushRepo silentPushRepo) {
    instance.silentPushRepo = silentPushRepo;
  }
}
