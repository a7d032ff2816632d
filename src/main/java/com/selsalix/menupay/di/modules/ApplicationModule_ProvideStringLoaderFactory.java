/*
 * Supplies a LanguageStringsLoader by passing a LanguageManager from a provider to
 * ApplicationModule.provideStringLoader. Each get() resolves the LanguageManager again and calls
 * the module again, because this class stores only the module and the provider. Whether the loader
 * shares one LanguageManager across calls therefore depends on how the injected provider behaves.
 */
package com.selsalix.menupay.di.modules;

import com.selsalix.menupay.localization.LanguageManager;
import com.selsalix.menupay.localization.LanguageStringsLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideStringLoaderFactory implements Factory<LanguageStringsLoader> {
  private final ApplicationModule module;

  private final Provider<LanguageManager> languageManagerProvider;

  public ApplicationModule_ProvideStringLoaderFactory(ApplicationModule module,
      Provider<LanguageManager> languageManagerProvider) {
    this.module = module;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public LanguageStringsLoader get() {
    return provideInstance(module, languageManagerProvider);
  }

  public static LanguageStringsLoader provideInstance(ApplicationModule module,
      Provider<LanguageManager> languageManagerProvider) {
    // The LanguageManager is resolved here at request time; any failure while building it surfaces
    // from this call.
    return proxyProvideStringLoader(module, languageManagerProvider.get());
  }

  public static ApplicationModule_ProvideStringLoaderFactory create(ApplicationModule module,
      Provider<LanguageManager> languageManagerProvider) {
    return new ApplicationModule_ProvideStringLoaderFactory(module, languageManagerProvider);
  }

  public static LanguageStringsLoader proxyProvideStringLoader(ApplicationModule instance,
      LanguageManager languageManager) {
    // A null loader from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStringLoader(languageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
