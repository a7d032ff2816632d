/*
 * Supplies an AppService by passing the MenuPayApp from a provider to ApiModule.provideAppService.
 * The factory keeps no instance, so each get() fetches the app again and calls the module method
 * again. The static helpers run the same steps without a factory object.
 */
package com.selsalix.menupay.di.modules;

import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.api.AppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideAppServiceFactory implements Factory<AppService> {
  private final ApiModule module;

  private final Provider<MenuPayApp> appProvider;

  public ApiModule_ProvideAppServiceFactory(ApiModule module, Provider<MenuPayApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppService get() {
    return provideInstance(module, appProvider);
  }

  public static AppService provideInstance(ApiModule module, Provider<MenuPayApp> appProvider) {
    // The app is resolved only here, when an instance is requested; the constructor just stores
    // the provider.
    return proxyProvideAppService(module, appProvider.get());
  }

  public static ApiModule_ProvideAppServiceFactory create(ApiModule module,
      Provider<MenuPayApp> appProvider) {
    return new ApiModule_ProvideAppServiceFactory(module, appProvider);
  }

  public static AppService proxyProvideAppService(ApiModule instance, MenuPayApp app) {
    // If the module returns null, NullPointerException is thrown with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(instance.provideAppService(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
