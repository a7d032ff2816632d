/*
 * Lets Dagger inject PaymentLoading controllers. The module installs PaymentLoadingSubcomponent
 * and binds its Builder into the map of controller injector factories under the PaymentLoading
 * class key. Injection looks up the controller's class in that map, builds the subcomponent and
 * has it inject the controller's members.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.payments.loading.PaymentLoading;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PaymentLoading.PaymentLoadingSubcomponent.class
)
public abstract class MainControllersBuilder_PaymentLoading {
  private MainControllersBuilder_PaymentLoading() {}

  @Binds
  @IntoMap
  @ControllerKey(PaymentLoading.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PaymentLoadingSubcomponent.Builder builder);

  @Subcomponent
  public interface PaymentLoadingSubcomponent extends AndroidInjector<PaymentLoading> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaymentLoading> {}
  }
}
