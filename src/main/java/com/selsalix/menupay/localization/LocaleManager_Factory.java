/*
 * Builds LocaleManager objects from SharedPreferences and a Context. get() hands off to
 * provideInstance, which resolves both providers at that moment and calls the constructor. Each
 * get() therefore returns a new LocaleManager unless a caller keeps the first one.
 */
package com.selsalix.menupay.localization;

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
    // Preferences are resolved before the context, matching the constructor's parameter order.
    return new LocaleManager(preferencesProvider.get(), contextProvider.get());
  }

  public static LocaleManager_Factory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    return new LocaleManager_Factory(preferencesProvider, contextProvider);
  }

  /**
   * Skips providers and takes ready values, for callers that already hold both objects.
   */
  public static LocaleManager newLocaleManager(SharedPreferences preferences, Context context) {
    return new LocaleManager(preferences, context);
  }
}
