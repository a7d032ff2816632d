/*
 * Supplies an RxPermissions by passing a MainActivity to MainActivityModule.provideRxPermissions.
 * get() pulls the activity from its Provider on every call and routes through provideInstance to
 * proxyProvideRxPermissions, which rejects a null result. The factory stores only the module and
 * the Provider, so it keeps no RxPermissions between calls. create and the two static helpers give
 * the same result with or without a factory instance.
 */
package com.selsalix.menupay.di.modules;

import com.selsalix.menupay.main.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final MainActivityModule module;

  private final Provider<MainActivity> activityProvider;

  public MainActivityModule_ProvideRxPermissionsFactory(MainActivityModule module,
      Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(module, activityProvider);
  }

  public static RxPermissions provideInstance(MainActivityModule module,
      Provider<MainActivity> activityProvider) {
    // activityProvider.get() runs on each call, so the activity used is whatever the Provider
    // returns at that moment.
    return proxyProvideRxPermissions(module, activityProvider.get());
  }

  public static MainActivityModule_ProvideRxPermissionsFactory create(MainActivityModule module,
      Provider<MainActivity> activityProvider) {
    return new MainActivityModule_ProvideRxPermissionsFactory(module, activityProvider);
  }

  public static RxPermissions proxyProvideRxPermissions(MainActivityModule instance,
      MainActivity activity) {
    // A null return from the module becomes a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(instance.provideRxPermissions(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
