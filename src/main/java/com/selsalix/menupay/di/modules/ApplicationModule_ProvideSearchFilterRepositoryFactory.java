/*
 * Supplies a SearchFilterRepository by calling ApplicationModule.provideSearchFilterRepository
 * with no arguments, so the only state here is the module. The factory keeps no instance of its
 * own. Each get() asks the module again, and whether that yields a fresh repository depends on the
 * module method.
 */
package com.selsalix.menupay.di.modules;

import com.selsalix.menupay.function.discover.search.filter.SearchFilterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSearchFilterRepositoryFactory implements Factory<SearchFilterRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSearchFilterRepositoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SearchFilterRepository get() {
    return provideInstance(module);
  }

  public static SearchFilterRepository provideInstance(ApplicationModule module) {
    return proxyProvideSearchFilterRepository(module);
  }

  public static ApplicationModule_ProvideSearchFilterRepositoryFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSearchFilterRepositoryFactory(module);
  }

  public static SearchFilterRepository proxyProvideSearchFilterRepository(
      ApplicationModule instance) {
    // A null repository throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideSearchFilterRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
