/*
 * Wires a DinnerDetailsController's dependencies under Dagger's MembersInjector contract. The five
 * providers are stored at construction and read only when injectMembers runs. That method pulls
 * one value from each provider and passes the two base-controller values to
 * BaseController_MembersInjector. It sets the other three through the static setters below, which
 * can also be called on their own.
 */
package com.selsalix.menupay.function.restaurants.dinner;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DinnerDetailsController_MembersInjector implements MembersInjector<DinnerDetailsController> {
  /**
   * Providers are held rather than values, so whether each injection gets a new or a shared object
   * depends on the binding behind the provider.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public DinnerDetailsController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DinnerDetailsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new DinnerDetailsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider, locationRepositoryProvider, analyticsProvider);
  }

  /**
   * Base fields go in before the subclass fields, with one get() per provider per call; injecting
   * the same controller twice overwrites every field with whatever the providers return the second
   * time.
   */
  @Override
  public void injectMembers(DinnerDetailsController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * A direct field write with no null check: a null appService is stored as given, and a null
   * instance throws NullPointerException. The field must stay non-private, since this class
   * reaches it by package access.
   */
  public static void injectAppService(DinnerDetailsController instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectLocationRepository(DinnerDetailsController instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectAnalytics(DinnerDetailsController instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
