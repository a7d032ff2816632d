/*
 * Fills all seven injected fields of a DiscoverController. The constructor and create only capture
 * providers, and injectMembers resolves them in a fixed order. It sends rxPermissions and
 * permissionManager through BaseController_MembersInjector, then sets balanceManager, appService,
 * rootRouter, silentPushRepo and analytics through the static setters below. Each setter is a bare
 * field assignment, so the controller's fields need package visibility, and every later injection
 * run overwrites them.
 */
package com.selsalix.menupay.function.discover.main;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.firebase.SilentPushRepo;
import com.selsalix.menupay.function.balance.BalanceManager;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverController_MembersInjector implements MembersInjector<DiscoverController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<BalanceManager> balanceManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<Router> rootRouterProvider;

  private final Provider<SilentPushRepo> silentPushRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * All seven provider types differ, so swapping two arguments fails to compile rather than wiring
   * a value into the wrong field.
   */
  public DiscoverController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<BalanceManager> balanceManagerProvider, Provider<AppService> appServiceProvider,
      Provider<Router> rootRouterProvider, Provider<SilentPushRepo> silentPushRepoProvider,
      Provider<Analytics> analyticsProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.balanceManagerProvider = balanceManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.rootRouterProvider = rootRouterProvider;
    this.silentPushRepoProvider = silentPushRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DiscoverController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<BalanceManager> balanceManagerProvider, Provider<AppService> appServiceProvider,
      Provider<Router> rootRouterProvider, Provider<SilentPushRepo> silentPushRepoProvider,
      Provider<Analytics> analyticsProvider) {
    // Passes the arguments through in the same order as the constructor parameters.
    return new DiscoverController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, balanceManagerProvider, appServiceProvider, rootRouterProvider, silentPushRepoProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(DiscoverController instance) {
    // Seven get() calls per injection, one per provider; a provider that builds a new object on
    // each call gives every injection its own instance.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // The subclass setters run in declaration order; none depends on another, so the order only
    // decides which fields are already set if a later get() throws.
    injectBalanceManager(instance, balanceManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
    injectRootRouter(instance, rootRouterProvider.get());
    injectSilentPushRepo(instance, silentPushRepoProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectBalanceManager(DiscoverController instance,
      BalanceManager balanceManager) {
    instance.balanceManager = balanceManager;
  }

  public static void injectAppService(DiscoverController instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectRootRouter(DiscoverController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }

  public static void injectSilentPushRepo(DiscoverController instance,
      SilentPushRepo silentPushRepo) {
    // Each static setter can also be called alone to replace one dependency with a chosen value.
    instance.silentPushRepo = silentPushRepo;
  }

  public static void injectAnalytics(DiscoverController instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
