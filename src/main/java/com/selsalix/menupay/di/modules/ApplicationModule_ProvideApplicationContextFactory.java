/*
 * Supplies the Context binding by passing the MenuPayApp from a provider to
 * ApplicationModule.provideApplicationContext. Which Context comes back is decided by that module
 * method, not here. Each get() resolves the app and calls the module again, since this class
 * stores only the module and the provider.
 */
package com.selsalix.menupay.di.modules;

import android.content.Context;

import com.selsalix.menupay.MenuPayApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private final Provider<MenuPayApp> appProvider;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module,
      Provider<MenuPayApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideInstance(module, appProvider);
  }

  public static Context provideInstance(ApplicationModule module, Provider<MenuPayApp> appProvider) {
    // The app is taken from its provider at call time, so an app that is unavailable surfaces on
    // get(), not in the constructor.
    return proxyProvideApplicationContext(module, appProvider.get());
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module,
      Provider<MenuPayApp> appProvider) {
    return new ApplicationModule_ProvideApplicationContextFactory(module, appProvider);
  }

  public static Context proxyProvideApplicationContext(ApplicationModule instance, MenuPayApp app) {
    // A null Context from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideApplicationContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
