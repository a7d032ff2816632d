/*
 * Supplies an RxLocation by calling MainActivityModule.provideRxLocation with a Context, and
 * checks that the module did not return null. The instance get() reads the Context from its
 * Provider on every call and keeps no result of its own, so each call asks the module again.
 * create builds the factory, while the static provideInstance and proxyProvideRxLocation let
 * callers run the same path without one.
 */
package com.selsalix.menupay.di.modules;

import android.content.Context;

import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideRxLocationFactory implements Factory<RxLocation> {
  private final MainActivityModule module;

  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvideRxLocationFactory(MainActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxLocation get() {
    return provideInstance(module, contextProvider);
  }

  public static RxLocation provideInstance(MainActivityModule module,
      Provider<Context> contextProvider) {
    // The Context is read at call time rather than in the constructor, so the Provider decides
    // whether every call sees the same Context.
    return proxyProvideRxLocation(module, contextProvider.get());
  }

  public static MainActivityModule_ProvideRxLocationFactory create(MainActivityModule module,
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvideRxLocationFactory(module, contextProvider);
  }

  public static RxLocation proxyProvideRxLocation(MainActivityModule instance, Context context) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get() never hands out a null RxLocation.
    return Preconditions.checkNotNull(instance.provideRxLocation(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
