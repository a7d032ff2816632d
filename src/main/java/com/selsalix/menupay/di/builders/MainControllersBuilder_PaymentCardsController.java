/*
 * Maps PaymentCardsController's class to this subcomponent's builder in the controller injector
 * map. On injection, the builder creates a new subcomponent that injects the controller's fields.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.paymentCards.PaymentCardsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PaymentCardsController.PaymentCardsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_PaymentCardsController {
  private MainControllersBuilder_PaymentCardsController() {}

  @Binds
  @IntoMap
  @ControllerKey(PaymentCardsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PaymentCardsControllerSubcomponent.Builder builder);

  /**
   * Has no modules, so only the parent component's visible bindings reach PaymentCardsController.
   */
  @Subcomponent
  public interface PaymentCardsControllerSubcomponent extends AndroidInjector<PaymentCardsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaymentCardsController> {}
  }
}
