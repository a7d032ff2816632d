/*
 * Builds a LanguageManager from three dependencies: a Context, SharedPreferences and an
 * AppService, each read from its own provider and handed to
 * ApplicationModule.provideLanguageManager. Each get() resolves all three again and calls the
 * module method again, because nothing is cached. The static provideInstance and proxy methods
 * repeat these steps for callers that already hold the module or the resolved values.
 */
package com.selsalix.menupay.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.localization.LanguageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLanguageManagerFactory implements Factory<LanguageManager> {
  private final ApplicationModule module;

  /**
   * Holds providers rather than values, so each dependency is looked up only when a
   * LanguageManager is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<AppService> appServiceProvider;

  public ApplicationModule_ProvideLanguageManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<AppService> appServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public LanguageManager get() {
    return provideInstance(module, contextProvider, preferencesProvider, appServiceProvider);
  }

  public static LanguageManager provideInstance(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<AppService> appServiceProvider) {
    // Java evaluates these arguments left to right, so the Context is fetched first, then the
    // preferences, then the AppService. If any provider throws, the later ones are not called and
    // the module method never runs.
    return proxyProvideLanguageManager(module, contextProvider.get(), preferencesProvider.get(), appServiceProvider.get());
  }

  public static ApplicationModule_ProvideLanguageManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<AppService> appServiceProvider) {
    return new ApplicationModule_ProvideLanguageManagerFactory(module, contextProvider, preferencesProvider, appServiceProvider);
  }

  public static LanguageManager proxyProvideLanguageManager(ApplicationModule instance,
      Context context, SharedPreferences preferences, AppService appService) {
    // The argument order must match provideLanguageManager's parameters; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLanguageManager(context, preferences, appService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
