/*
 * Fills the four injected fields of a SignupUserRegistrationController. The two inherited ones are
 * set through BaseController_MembersInjector, then loginService and analytics through this class's
 * own static setters. The providers are held in final fields, and each is asked for exactly one
 * value per injectMembers call, in the order the fields are assigned.
 */
package com.selsalix.menupay.function.login.signup.signupUserRegistration;

import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupUserRegistrationController_MembersInjector implements MembersInjector<SignupUserRegistrationController> {
  private final Provider<RxPermissions> rxPermissionsProvider;
  private final Provider<PermissionManager> permissionManagerProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<Analytics> analyticsProvider;

  /**
   * The argument order must match create and the fields. All four parameters are Provider types
   * with different type arguments, so passing them in the wrong order fails to compile.
   */
  public SignupUserRegistrationController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SignupUserRegistrationController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new SignupUserRegistrationController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, loginServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SignupUserRegistrationController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    // analytics is assigned last, so if analyticsProvider throws, loginService and the base fields
    // are already set.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectLoginService(SignupUserRegistrationController instance,
      LoginService loginService) {
    instance.loginService = loginService;
  }

  /**
   * Like injectLoginService, this overwrites the field with whatever is passed, null included, and
   * a null instance throws NullPointerException.
   */
  public static void injectAnalytics(SignupUserRegistrationController instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
