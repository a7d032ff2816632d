/*
 * Fills the injectable fields of an already constructed CategoryController from four providers
 * captured by the constructor. injectMembers pulls one value from each provider per call. It hands
 * the first two values to BaseController_MembersInjector, which sets the fields the base
 * controller declares. It then sets localeManager and displayMetrics through this class's own
 * static setters.
 */
package com.selsalix.menupay.function.category;

import android.util.DisplayMetrics;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.localization.LocaleManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryController_MembersInjector implements MembersInjector<CategoryController> {
  /**
   * Providers are stored, not resolved, so building this injector creates no dependency, and each
   * injectMembers call asks them again for a value.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  public CategoryController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.displayMetricsProvider = displayMetricsProvider;
  }

  public static MembersInjector<CategoryController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    // Equivalent to calling the constructor, but typed as the MembersInjector interface.
    return new CategoryController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, localeManagerProvider, displayMetricsProvider);
  }

  @Override
  public void injectMembers(CategoryController instance) {
    // Base-class fields go first, then the CategoryController ones; each get() runs right before
    // its assignment, so an exception from one leaves every later field unset.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectDisplayMetrics(instance, displayMetricsProvider.get());
  }

  public static void injectLocaleManager(CategoryController instance, LocaleManager localeManager) {
    // A direct field write from this package, so localeManager must not be private in
    // CategoryController or this line stops compiling.
    instance.localeManager = localeManager;
  }

  public static void injectDisplayMetrics(CategoryController instance,
      DisplayMetrics displayMetrics) {
    instance.displayMetrics = displayMetrics;
  }
}
