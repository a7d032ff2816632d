/*
 * Fills a PayController's dependency fields through Dagger's MembersInjector. Six Providers are
 * kept from construction, or from the static create factory, and resolved only inside
 * injectMembers. Two of them feed the base controller's permission fields through
 * BaseController_MembersInjector. The other four, the app service, location repository, root
 * router and analytics, go through this class's static setters, which a caller can also use to set
 * one field at a time.
 */
package com.selsalix.menupay.function.pay;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayController_MembersInjector implements MembersInjector<PayController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Router> rootRouterProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * No argument is checked; a null Provider passed here fails with a NullPointerException only
   * when injectMembers calls its get().
   */
  public PayController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<Router> rootRouterProvider,
      Provider<Analytics> analyticsProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.rootRouterProvider = rootRouterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PayController> create(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<Router> rootRouterProvider,
      Provider<Analytics> analyticsProvider) {
    return new PayController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider, locationRepositoryProvider, rootRouterProvider, analyticsProvider);
  }

  /**
   * Writes six fields in a fixed order, base controller fields first; an exception from any get()
   * stops the sequence and leaves the rest unset.
   */
  @Override
  public void injectMembers(PayController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectRootRouter(instance, rootRouterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAppService(PayController instance, AppService appService) {
    instance.appService = appService;
  }

  /**
   * Assigns the repository to the field as passed, with no null check.
   */
  public static void injectLocationRepository(PayController instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectRootRouter(PayController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }

  /**
   * Like the other setters, this overwrites whatever the field held, so calling it after
   * injectMembers replaces the injected Analytics.
   */
  public static void injectAnalytics(PayController instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
