/*
 * Fills the appService and silentPushRepo fields of a FirebaseMessagingService that already
 * exists, taking each value from its own Provider. injectMembers reads both Providers once per
 * call and assigns the fields directly, so these fields must be reachable from this package. Until
 * injectMembers runs, the service's fields keep whatever values they already had.
 */
package com.selsalix.menupay.firebase;

import com.selsalix.menupay.api.AppService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseMessagingService_MembersInjector implements MembersInjector<FirebaseMessagingService> {
  private final Provider<AppService> appServiceProvider;

  private final Provider<SilentPushRepo> silentPushRepoProvider;

  public FirebaseMessagingService_MembersInjector(Provider<AppService> appServiceProvider,
      Provider<SilentPushRepo> silentPushRepoProvider) {
    this.appServiceProvider = appServiceProvider;
    this.silentPushRepoProvider = silentPushRepoProvider;
  }

  public static MembersInjector<FirebaseMessagingService> create(
      Provider<AppService> appServiceProvider, Provider<SilentPushRepo> silentPushRepoProvider) {
    return new FirebaseMessagingService_MembersInjector(appServiceProvider, silentPushRepoProvider);
  }

  @Override
  public void injectMembers(FirebaseMessagingService instance) {
    // Both Providers are called once per injection, appService first, then silentPushRepo.
    injectAppService(instance, appServiceProvider.get());
    injectSilentPushRepo(instance, silentPushRepoProvider.get());
  }

  public static void injectAppService(FirebaseMessagingService instance,
      AppService appService) {
    instance.appService = appService;
  }

  /**
   * Static setters let a caller assign one field without building an injector.
   */
  public static void injectSilentPushRepo(FirebaseMessagingService instance,
      SilentPushRepo silentPushRepo) {
    instance.silentPushRepo = silentPushRepo;
  }
}
