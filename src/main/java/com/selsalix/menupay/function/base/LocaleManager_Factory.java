/*
 * Builds this package's LocaleManager by passing a SharedPreferences and a Context to its
 * constructor. get() goes through provideInstance, which reads both Providers and creates a new
 * LocaleManager on every call, because the factory holds no instance. newLocaleManager does the
 * same construction directly from values, and create only stores the two Providers.
 */
package com.selsalix.menupay.function.base;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleManager_Factory implements Factory<LocaleManager> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  public LocaleManager_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleManager get() {
    return provideInstance(preferencesProvider, contextProvider);
  }

  public static LocaleManager provideInstance(Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    // Preferences are read before the context; the constructor takes them in that order, so
    // changing its signature means changing this call and newLocaleManager.
    return new LocaleManager(preferencesProvider.get(), contextProvider.get());
  }

  public static LocaleManager_Factory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    return new LocaleManager_Factory(preferencesProvider, contextProvider);
  }

  public static LocaleManager newLocaleManager(SharedPreferences preferences, Context context) {
    return new LocaleManager(preferences, context);
  }
}
