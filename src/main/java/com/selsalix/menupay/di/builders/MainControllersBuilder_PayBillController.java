/*
 * Registers PayBillController for injection: the map entry keyed by its class holds this
 * subcomponent's builder, which builds a new subcomponent per injection.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.payments.pay.PayBillController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PayBillController.PayBillControllerSubcomponent.class
)
public abstract class MainControllersBuilder_PayBillController {
  private MainControllersBuilder_PayBillController() {}

  /**
   * Dagger fails the build if another module also binds PayBillController as a key.
   */
  @Binds
  @IntoMap
  @ControllerKey(PayBillController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PayBillControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface PayBillControllerSubcomponent extends AndroidInjector<PayBillController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PayBillController> {}
  }
}
