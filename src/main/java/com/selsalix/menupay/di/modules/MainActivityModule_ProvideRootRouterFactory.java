/*
 * Supplies a Conductor Router by passing the MainActivity from a provider to
 * MainActivityModule.provideRootRouter. Each get() resolves the activity again and calls the
 * module method again, because this class stores only the module and the provider. Whether the
 * same Router comes back across calls depends on the module method.
 */
package com.selsalix.menupay.di.modules;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.main.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideRootRouterFactory implements Factory<Router> {
  private final MainActivityModule module;

  private final Provider<MainActivity> activityProvider;

  public MainActivityModule_ProvideRootRouterFactory(MainActivityModule module,
      Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Router get() {
    return provideInstance(module, activityProvider);
  }

  public static Router provideInstance(MainActivityModule module,
      Provider<MainActivity> activityProvider) {
    // The activity is taken from its provider only here, when a Router is requested.
    return proxyProvideRootRouter(module, activityProvider.get());
  }

  public static MainActivityModule_ProvideRootRouterFactory create(MainActivityModule module,
      Provider<MainActivity> activityProvider) {
    return new MainActivityModule_ProvideRootRouterFactory(module, activityProvider);
  }

  public static Router proxyProvideRootRouter(MainActivityModule instance,
      MainActivity activity) {
    // A null Router from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRootRouter(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
