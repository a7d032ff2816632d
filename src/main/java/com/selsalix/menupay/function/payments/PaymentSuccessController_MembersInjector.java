/*
 * Populates a PaymentSuccessController through Dagger's MembersInjector: four Providers are
 * captured up front and resolved in injectMembers. The two permission fields inherited from the
 * base controller are handed to BaseController_MembersInjector. The root router and analytics
 * fields are written by this class's static setters, which a caller can also use alone.
 */
package com.selsalix.menupay.function.payments;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSuccessController_MembersInjector implements MembersInjector<PaymentSuccessController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<Router> rootRouterProvider;

  private final Provider<Analytics> analyticsProvider;

  public PaymentSuccessController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Router> rootRouterProvider,
      Provider<Analytics> analyticsProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.rootRouterProvider = rootRouterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PaymentSuccessController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Router> rootRouterProvider,
      Provider<Analytics> analyticsProvider) {
    return new PaymentSuccessController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, rootRouterProvider, analyticsProvider);
  }

  /**
   * Base fields are set before this controller's own, and each Provider's get() runs once per
   * call; a throw part-way leaves the later fields unassigned.
   */
  @Override
  public void injectMembers(PaymentSuccessController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectRootRouter(instance, rootRouterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Overwrites the field directly, so a second call replaces the router set earlier.
   */
  public static void injectRootRouter(PaymentSuccessController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }

  /**
   * There is no null check, so a null Analytics is stored as it is.
   */
  public static void injectAnalytics(PaymentSuccessController instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
