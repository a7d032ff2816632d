/*
 * Registers PaymentConfirmController for Dagger Android injection. A map entry keyed by its class
 * holds the builder, which creates a new subcomponent whenever the controller is injected.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PaymentConfirmController.PaymentConfirmControllerSubcomponent.class
)
public abstract class MainControllersBuilder_PaymentConfirmController {
  private MainControllersBuilder_PaymentConfirmController() {}

  /**
   * Dagger rejects a second binding for the PaymentConfirmController key at build time.
   */
  @Binds
  @IntoMap
  @ControllerKey(PaymentConfirmController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PaymentConfirmControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface PaymentConfirmControllerSubcomponent extends AndroidInjector<PaymentConfirmController> {
    /**
     * The inherited seedInstance binds the controller being injected inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaymentConfirmController> {}
  }
}
