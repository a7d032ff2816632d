/*
 * Supplies DisplayMetrics by calling ApplicationModule.provideDisplayMetrics, which takes no
 * arguments, so this factory holds no providers. Each get() calls the module method again because
 * no result is cached.
 */
package com.selsalix.menupay.di.modules;

import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDisplayMetricsFactory implements Factory<DisplayMetrics> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDisplayMetricsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DisplayMetrics get() {
    return provideInstance(module);
  }

  public static DisplayMetrics provideInstance(ApplicationModule module) {
    return proxyProvideDisplayMetrics(module);
  }

  public static ApplicationModule_ProvideDisplayMetricsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDisplayMetricsFactory(module);
  }

  public static DisplayMetrics proxyProvideDisplayMetrics(ApplicationModule instance) {
    // The module's result is checked here, and a null throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideDisplayMetrics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
