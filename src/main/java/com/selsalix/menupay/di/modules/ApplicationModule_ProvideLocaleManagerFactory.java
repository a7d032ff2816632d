/*
 * Builds a LocaleManager by passing SharedPreferences and a Context, each from its own provider,
 * to ApplicationModule.provideLocaleManager. The parameter order here is preferences first, then
 * context, which is the reverse of the language-manager factory. Each get() resolves both again
 * and calls the module method again.
 */
package com.selsalix.menupay.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsalix.menupay.localization.LocaleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLocaleManagerFactory implements Factory<LocaleManager> {
  private final ApplicationModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLocaleManagerFactory(ApplicationModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleManager get() {
    return provideInstance(module, preferencesProvider, contextProvider);
  }

  public static LocaleManager provideInstance(ApplicationModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider) {
    // Preferences are fetched before the Context; if the preferences provider throws, the Context
    // provider is never called.
    return proxyProvideLocaleManager(module, preferencesProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvideLocaleManagerFactory create(ApplicationModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider) {
    // Callers must pass the preferences provider before the context provider; both have different
    // generic types, so swapping them fails to compile.
    return new ApplicationModule_ProvideLocaleManagerFactory(module, preferencesProvider, contextProvider);
  }

  public static LocaleManager proxyProvideLocaleManager(ApplicationModule instance,
      SharedPreferences preferences, Context context) {
    // A null LocaleManager from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocaleManager(preferences, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
