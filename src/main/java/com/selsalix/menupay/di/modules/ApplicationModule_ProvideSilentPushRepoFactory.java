/*
 * Supplies a SilentPushRepo by calling ApplicationModule.provideSilentPushRepo, which takes no
 * arguments. Only the module is stored, and each get() calls that method again because nothing is
 * cached here.
 */
package com.selsalix.menupay.di.modules;

import com.selsalix.menupay.firebase.SilentPushRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSilentPushRepoFactory implements Factory<SilentPushRepo> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSilentPushRepoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SilentPushRepo get() {
    return provideInstance(module);
  }

  public static SilentPushRepo provideInstance(ApplicationModule module) {
    return proxyProvideSilentPushRepo(module);
  }

  public static ApplicationModule_ProvideSilentPushRepoFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSilentPushRepoFactory(module);
  }

  public static SilentPushRepo proxyProvideSilentPushRepo(ApplicationModule instance) {
    // If the module returns null, NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(instance.provideSilentPushRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
