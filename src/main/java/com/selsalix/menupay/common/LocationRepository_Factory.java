/*
 * Builds LocationRepository objects from a PermissionManager, an RxLocation and a Context. get
 * delegates to provideInstance, which resolves all three providers on every call, so each get()
 * constructs a new repository; this factory caches nothing. create wraps providers without
 * resolving them, and newLocationRepository builds one from ready values with no provider
 * involved.
 */
package com.selsalix.menupay.common;

import android.content.Context;

import com.selsalix.menupay.function.permissions.PermissionManager;
import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<RxLocation> rxLocationProvider;

  private final Provider<Context> contextProvider;

  public LocationRepository_Factory(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<Context> contextProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.rxLocationProvider = rxLocationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationRepository get() {
    return provideInstance(permissionManagerProvider, rxLocationProvider, contextProvider);
  }

  public static LocationRepository provideInstance(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<Context> contextProvider) {
    // Providers are resolved left to right (permission manager, then RxLocation, then Context),
    // matching the constructor's parameter order.
    return new LocationRepository(
        permissionManagerProvider.get(), rxLocationProvider.get(), contextProvider.get());
  }

  public static LocationRepository_Factory create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<Context> contextProvider) {
    return new LocationRepository_Factory(
        permissionManagerProvider, rxLocationProvider, contextProvider);
  }

  /**
   * Skips the providers entirely, so the caller must supply all three values already built.
   */
  public static LocationRepository newLocationRepository(
      PermissionManager permissionManager, RxLocation rxLocation, Context context) {
    return new LocationRepository(permissionManager, rxLocation, context);
  }
}
