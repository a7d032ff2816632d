/*
 * Builds the PermissionManager for the login screen's graph by passing RxPermissions and
 * SharedPreferences, each from a provider, to LoginActivityModule.providePermissionManager. Each
 * get() resolves both again and calls the module again, since nothing is cached here. The
 * main-activity factory has the same shape but draws on MainActivityModule instead.
 */
package com.selsalix.menupay.di.modules;

import android.content.SharedPreferences;

import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_ProvidePermissionManagerFactory implements Factory<PermissionManager> {
  private final LoginActivityModule module;

  /**
   * Stored as a provider so that RxPermissions is obtained only when a PermissionManager is
   * requested.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public LoginActivityModule_ProvidePermissionManagerFactory(LoginActivityModule module,
      Provider<RxPermissions> rxPermissionsProvider, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PermissionManager get() {
    return provideInstance(module, rxPermissionsProvider, prefsProvider);
  }

  public static PermissionManager provideInstance(LoginActivityModule module,
      Provider<RxPermissions> rxPermissionsProvider, Provider<SharedPreferences> prefsProvider) {
    // RxPermissions is fetched before the preferences, following left-to-right argument
    // evaluation; if it throws, the preferences provider is never called.
    return proxyProvidePermissionManager(module, rxPermissionsProvider.get(), prefsProvider.get());
  }

  public static LoginActivityModule_ProvidePermissionManagerFactory create(
      LoginActivityModule module, Provider<RxPermissions> rxPermissionsProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new LoginActivityModule_ProvidePermissionManagerFactory(module, rxPermissionsProvider, prefsProvider);
  }

  public static PermissionManager proxyProvidePermissionManager(LoginActivityModule instance,
      RxPermissions rxPermissions, SharedPreferences prefs) {
    // A null PermissionManager from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePermissionManager(rxPermissions, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
