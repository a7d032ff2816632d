/*
 * Supplies a TourController with four dependencies under Dagger's MembersInjector contract. Four
 * providers are captured at construction and stored without being resolved. injectMembers resolves
 * them in order. RxPermissions and PermissionManager go to BaseController_MembersInjector's shared
 * static setters. LocaleManager and LoginService then go to this class's own setters, so this
 * controller receives both a localization manager and a login service, unlike the settings
 * controllers.
 */
package com.selsalix.menupay.function.tour;

import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.localization.LocaleManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourController_MembersInjector implements MembersInjector<TourController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LoginService> loginServiceProvider;

  public TourController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<LoginService> loginServiceProvider) {
    // Stored unresolved; each get() happens inside injectMembers, so every injection asks the
    // providers again.
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<TourController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<LoginService> loginServiceProvider) {
    return new TourController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, localeManagerProvider, loginServiceProvider);
  }

  @Override
  public void injectMembers(TourController instance) {
    // Fixed order: the two base setters, then the locale manager, then the login service; if a
    // get() throws partway, the fields already assigned stay assigned.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Static, and takes a resolved LocaleManager, so it can set the field without a provider;
   * localeManager must be a non-private field visible in this package.
   */
  public static void injectLocaleManager(TourController instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  /**
   * Works the same way as injectLocaleManager, for the loginService field; calling it again
   * replaces the value.
   */
  public static void injectLoginService(TourController instance, LoginService loginService) {
    instance.loginService = loginService;
  }
}
