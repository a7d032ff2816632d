/*
 * Supplies a LoginService by passing the MenuPayApp from a provider to
 * ApiModule.provideLoginService. No instance is cached, so each get() fetches the app again and
 * calls the module method again. The create and static provide methods let callers reach the same
 * path without the constructor.
 */
package com.selsalix.menupay.di.modules;

import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.api.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideLoginServiceFactory implements Factory<LoginService> {
  private final ApiModule module;

  private final Provider<MenuPayApp> appProvider;

  public ApiModule_ProvideLoginServiceFactory(ApiModule module, Provider<MenuPayApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public LoginService get() {
    return provideInstance(module, appProvider);
  }

  public static LoginService provideInstance(ApiModule module, Provider<MenuPayApp> appProvider) {
    // The provider is read at call time, so the constructor does no work beyond storing it.
    return proxyProvideLoginService(module, appProvider.get());
  }

  public static ApiModule_ProvideLoginServiceFactory create(ApiModule module,
      Provider<MenuPayApp> appProvider) {
    return new ApiModule_ProvideLoginServiceFactory(module, appProvider);
  }

  public static LoginService proxyProvideLoginService(ApiModule instance, MenuPayApp app) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideLoginService(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
