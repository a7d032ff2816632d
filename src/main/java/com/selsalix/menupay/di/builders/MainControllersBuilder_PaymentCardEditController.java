/*
 * Lets PaymentCardEditController be injected through Dagger Android. Its class keys a map entry
 * whose factory, this subcomponent builder, creates the injector each time injection is requested.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.paymentCards.edit.PaymentCardEditController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PaymentCardEditController.PaymentCardEditControllerSubcomponent.class
)
public abstract class MainControllersBuilder_PaymentCardEditController {
  private MainControllersBuilder_PaymentCardEditController() {}

  /**
   * Binds the builder as the factory because AndroidInjector.Builder implements
   * AndroidInjector.Factory. A duplicate key elsewhere fails the build.
   */
  @Binds
  @IntoMap
  @ControllerKey(PaymentCardEditController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PaymentCardEditControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface PaymentCardEditControllerSubcomponent extends AndroidInjector<PaymentCardEditController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaymentCardEditController> {}
  }
}
