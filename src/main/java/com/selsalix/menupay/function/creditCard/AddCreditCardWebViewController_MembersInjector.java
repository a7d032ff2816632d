/*
 * Fills the injectable fields of an AddCreditCardWebViewController. BaseController_MembersInjector
 * sets the two fields declared by the base controller, and this class's static setters set
 * loginService and analytics. The four providers are captured once in the constructor and queried
 * again on every injectMembers call, so the instance gets whatever each provider returns at that
 * moment.
 */
package com.selsalix.menupay.function.creditCard;

import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCreditCardWebViewController_MembersInjector implements MembersInjector<AddCreditCardWebViewController> {
  /**
   * A null provider is accepted here and only fails, with NullPointerException, when injectMembers
   * calls get() on it.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public AddCreditCardWebViewController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider, Provider<Analytics> analyticsProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AddCreditCardWebViewController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider, Provider<Analytics> analyticsProvider) {
    return new AddCreditCardWebViewController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, loginServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AddCreditCardWebViewController instance) {
    // None of these setters reads another field, so the order only decides which fields are
    // already set if a later get() throws.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectLoginService(AddCreditCardWebViewController instance,
      LoginService loginService) {
    // Writes the field directly, so it must stay visible to this package; the static form lets a
    // caller set this one field with a ready value, without any provider.
    instance.loginService = loginService;
  }

  public static void injectAnalytics(AddCreditCardWebViewController instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
