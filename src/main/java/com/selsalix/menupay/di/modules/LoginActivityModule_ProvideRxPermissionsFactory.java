/*
 * Supplies RxPermissions by passing the LoginActivity from a provider to
 * LoginActivityModule.provideRxPermissions. Each get() resolves the activity again and calls the
 * module method again, so the result is tied to whichever activity the provider returns at that
 * moment.
 */
package com.selsalix.menupay.di.modules;

import com.selsalix.menupay.function.login.LoginActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final LoginActivityModule module;

  private final Provider<LoginActivity> activityProvider;

  public LoginActivityModule_ProvideRxPermissionsFactory(LoginActivityModule module,
      Provider<LoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(module, activityProvider);
  }

  public static RxPermissions provideInstance(LoginActivityModule module,
      Provider<LoginActivity> activityProvider) {
    // The activity is read at request time, not when the factory is constructed.
    return proxyProvideRxPermissions(module, activityProvider.get());
  }

  public static LoginActivityModule_ProvideRxPermissionsFactory create(LoginActivityModule module,
      Provider<LoginActivity> activityProvider) {
    return new LoginActivityModule_ProvideRxPermissionsFactory(module, activityProvider);
  }

  public static RxPermissions proxyProvideRxPermissions(LoginActivityModule instance,
      LoginActivity activity) {
    // A null result throws NullPointerException with this message, so the permission-manager
    // factory never receives null from here.
    return Preconditions.checkNotNull(instance.provideRxPermissions(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
