/*
 * Builds the PermissionManager for the main screen's graph by passing RxPermissions and
 * SharedPreferences, each from a provider, to MainActivityModule.providePermissionManager. It
 * mirrors the login-activity factory step for step; only the module differs. Each get() resolves
 * both dependencies again and calls the module again, because nothing is stored besides the module
 * and the two providers.
 */
package com.selsalix.menupay.di.modules;

import android.content.SharedPreferences;

import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidePermissionManagerFactory implements Factory<PermissionManager> {
  private final MainActivityModule module;

  /**
   * Kept as a provider so RxPermissions is looked up at request time rather than at construction.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public MainActivityModule_ProvidePermissionManagerFactory(MainActivityModule module,
      Provider<RxPermissions> rxPermissionsProvider, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PermissionManager get() {
    return provideInstance(module, rxPermissionsProvider, prefsProvider);
  }

  public static PermissionManager provideInstance(MainActivityModule module,
      Provider<RxPermissions> rxPermissionsProvider, Provider<SharedPreferences> prefsProvider) {
    // RxPermissions is fetched before the preferences; an exception from the first provider stops
    // the second from being called.
    return proxyProvidePermissionManager(module, rxPermissionsProvider.get(), prefsProvider.get());
  }

  public static MainActivityModule_ProvidePermissionManagerFactory create(MainActivityModule module,
      Provider<RxPermissions> rxPermissionsProvider, Provider<SharedPreferences> prefsProvider) {
    return new MainActivityModule_ProvidePermissionManagerFactory(module, rxPermissionsProvider, prefsProvider);
  }

  public static PermissionManager proxyProvidePermissionManager(MainActivityModule instance,
      RxPermissions rxPermissions, SharedPreferences prefs) {
    // A null PermissionManager throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePermissionManager(rxPermissions, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
