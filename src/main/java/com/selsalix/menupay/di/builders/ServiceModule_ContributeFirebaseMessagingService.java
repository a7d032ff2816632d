/*
 * Lets Dagger inject the app's FirebaseMessagingService. The module installs
 * FirebaseMessagingServiceSubcomponent and binds its Builder into the map of Service injector
 * factories under the ServiceKey FirebaseMessagingService.class. When the service is injected, its
 * class selects this entry, and the built subcomponent injects the service's fields.
 */
package com.selsalix.menupay.di.builders;

import android.app.Service;

import com.selsalix.menupay.firebase.FirebaseMessagingService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      ServiceModule_ContributeFirebaseMessagingService.FirebaseMessagingServiceSubcomponent.class
)
public abstract class ServiceModule_ContributeFirebaseMessagingService {
  private ServiceModule_ContributeFirebaseMessagingService() {}

  @Binds
  @IntoMap
  @ServiceKey(FirebaseMessagingService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      FirebaseMessagingServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface FirebaseMessagingServiceSubcomponent extends AndroidInjector<FirebaseMessagingService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FirebaseMessagingService> {}
  }
}
