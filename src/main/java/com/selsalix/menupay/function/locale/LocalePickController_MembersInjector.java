/*
 * Injects a LocalePickController with the two base-controller dependencies and its own
 * LocaleManager. The providers are held from construction. injectMembers resolves each provider on
 * every call, delegates the inherited fields to BaseController_MembersInjector, and then sets
 * localeManager.
 */
package com.selsalix.menupay.function.locale;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.localization.LocaleManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalePickController_MembersInjector implements MembersInjector<LocalePickController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  /**
   * Argument order matches the order of injection in injectMembers: inherited dependencies first,
   * then the controller's own.
   */
  public LocalePickController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  public static MembersInjector<LocalePickController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new LocalePickController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, localeManagerProvider);
  }

  @Override
  public void injectMembers(LocalePickController instance) {
    // Inherited fields are set by the shared base injector, so the way they are assigned lives in
    // one place for all controller injectors.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
  }

  /**
   * Direct field write, so localeManager must be visible from this package. Calling it again
   * replaces the previous manager.
   */
  public static void injectLocaleManager(LocalePickController instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
