/*
 * Supplies an Analytics object by passing a Context from a provider to
 * ApplicationModule.provideAnalytics. Nothing is cached here: every get() resolves the Context
 * again and calls the module method again. The static methods repeat that path for callers that
 * hold the module and provider themselves.
 */
package com.selsalix.menupay.di.modules;

import android.content.Context;

import com.selsalix.menupay.utils.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAnalyticsFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics get() {
    return provideInstance(module, contextProvider);
  }

  public static Analytics provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // The Context is obtained only when an Analytics is requested, not when the factory is built.
    return proxyProvideAnalytics(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAnalyticsFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAnalyticsFactory(module, contextProvider);
  }

  public static Analytics proxyProvideAnalytics(ApplicationModule instance, Context context) {
    // A null result throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
