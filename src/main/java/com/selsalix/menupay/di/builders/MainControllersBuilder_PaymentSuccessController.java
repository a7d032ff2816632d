/*
 * Makes PaymentSuccessController injectable through the controller injector map. The Builder of
 * PaymentSuccessControllerSubcomponent is bound as that map's entry for the
 * PaymentSuccessController class. Injecting such a controller finds the entry by the controller's
 * class, builds a fresh subcomponent and injects the controller's fields with it.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.payments.PaymentSuccessController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PaymentSuccessController.PaymentSuccessControllerSubcomponent.class
)
public abstract class MainControllersBuilder_PaymentSuccessController {
  private MainControllersBuilder_PaymentSuccessController() {}

  @Binds
  @IntoMap
  @ControllerKey(PaymentSuccessController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PaymentSuccessControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface PaymentSuccessControllerSubcomponent extends AndroidInjector<PaymentSuccessController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaymentSuccessController> {}
  }
}
