/*
 * Supplies a LocationUpdatesManager by passing an RxLocation from a provider to
 * MainActivityModule.provideLocationUpdatesManager. No instance is cached: each get() resolves
 * RxLocation again and calls the module method again. Callers that already hold an RxLocation can
 * skip the provider and call the static proxy method directly.
 */
package com.selsalix.menupay.di.modules;

import com.selsalix.menupay.function.base.LocationUpdatesManager;
import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideLocationUpdatesManagerFactory implements Factory<LocationUpdatesManager> {
  private final MainActivityModule module;

  private final Provider<RxLocation> rxLocationProvider;

  public MainActivityModule_ProvideLocationUpdatesManagerFactory(MainActivityModule module,
      Provider<RxLocation> rxLocationProvider) {
    this.module = module;
    this.rxLocationProvider = rxLocationProvider;
  }

  @Override
  public LocationUpdatesManager get() {
    return provideInstance(module, rxLocationProvider);
  }

  public static LocationUpdatesManager provideInstance(MainActivityModule module,
      Provider<RxLocation> rxLocationProvider) {
    // RxLocation is obtained only when a manager is requested; the constructor just stores its
    // provider.
    return proxyProvideLocationUpdatesManager(module, rxLocationProvider.get());
  }

  public static MainActivityModule_ProvideLocationUpdatesManagerFactory create(
      MainActivityModule module, Provider<RxLocation> rxLocationProvider) {
    return new MainActivityModule_ProvideLocationUpdatesManagerFactory(module, rxLocationProvider);
  }

  public static LocationUpdatesManager proxyProvideLocationUpdatesManager(
      MainActivityModule instance, RxLocation rxLocation) {
    // A null manager from the module throws NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(instance.provideLocationUpdatesManager(rxLocation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
