/*
 * Adds PaymentFailureController to the class-keyed injector factory map. The builder under that
 * key builds a new subcomponent for each injection and injects the controller through it.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.payments.PaymentFailureController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PaymentFailureController.PaymentFailureControllerSubcomponent.class
)
public abstract class MainControllersBuilder_PaymentFailureController {
  private MainControllersBuilder_PaymentFailureController() {}

  /**
   * The factory value is the builder itself, since AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ControllerKey(PaymentFailureController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PaymentFailureControllerSubcomponent.Builder builder);

  /**
   * Declares no modules and relies on the parent component's bindings.
   */
  @Subcomponent
  public interface PaymentFailureControllerSubcomponent extends AndroidInjector<PaymentFailureController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaymentFailureController> {}
  }
}
