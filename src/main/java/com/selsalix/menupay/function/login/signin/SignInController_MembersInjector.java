/*
 * Assigns the five injected fields of a SignInController from providers captured at construction.
 * injectMembers reads each provider once per call. It sets the two base-class fields through
 * BaseController_MembersInjector before the three fields this injector handles: the login service,
 * the display metrics and the locale manager. The static inject methods can also set one field at
 * a time, without a provider.
 */
package com.selsalix.menupay.function.login.signin;

import android.util.DisplayMetrics;

import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.localization.LocaleManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInController_MembersInjector implements MembersInjector<SignInController> {
  private final Provider<RxPermissions> rxPermissionsProvider;
  private final Provider<PermissionManager> permissionManagerProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<DisplayMetrics> displayMetricsProvider;
  private final Provider<LocaleManager> localeManagerProvider;

  public SignInController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<DisplayMetrics> displayMetricsProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  public static MembersInjector<SignInController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<DisplayMetrics> displayMetricsProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new SignInController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, loginServiceProvider, displayMetricsProvider, localeManagerProvider);
  }

  @Override
  public void injectMembers(SignInController instance) {
    // Order matters when something fails: a throwing provider stops the sequence, so earlier
    // fields are already set and later ones keep whatever they held before.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    // The provider's DisplayMetrics object is stored by reference, so any later change made to
    // that object elsewhere is seen by the controller.
    injectDisplayMetrics(instance, displayMetricsProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
  }

  /**
   * Each static setter writes straight to a field of the controller, so these fields cannot be
   * private and a null instance throws NullPointerException.
   */
  public static void injectLoginService(SignInController instance, LoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectDisplayMetrics(SignInController instance, DisplayMetrics displayMetrics) {
    instance.displayMetrics = displayMetrics;
  }

  public static void injectLocaleManager(SignInController instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
