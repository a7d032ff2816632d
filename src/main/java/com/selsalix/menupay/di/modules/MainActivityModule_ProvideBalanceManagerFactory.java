/*
 * Supplies a BalanceManager by passing an AppService from a provider to
 * MainActivityModule.provideBalanceManager. The factory holds only the module and the provider, so
 * each get() resolves the AppService again and calls the module again. The static create,
 * provideInstance and proxy methods expose the same steps without the constructor.
 */
package com.selsalix.menupay.di.modules;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.balance.BalanceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideBalanceManagerFactory implements Factory<BalanceManager> {
  private final MainActivityModule module;

  private final Provider<AppService> appServiceProvider;

  public MainActivityModule_ProvideBalanceManagerFactory(MainActivityModule module,
      Provider<AppService> appServiceProvider) {
    this.module = module;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public BalanceManager get() {
    return provideInstance(module, appServiceProvider);
  }

  public static BalanceManager provideInstance(MainActivityModule module,
      Provider<AppService> appServiceProvider) {
    // The AppService is resolved here, at request time, and any failure from its provider
    // propagates out of get().
    return proxyProvideBalanceManager(module, appServiceProvider.get());
  }

  public static MainActivityModule_ProvideBalanceManagerFactory create(MainActivityModule module,
      Provider<AppService> appServiceProvider) {
    return new MainActivityModule_ProvideBalanceManagerFactory(module, appServiceProvider);
  }

  public static BalanceManager proxyProvideBalanceManager(MainActivityModule instance,
      AppService appService) {
    // A null BalanceManager from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBalanceManager(appService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
