/*
 * Registers PayTipController in the class-keyed map of injector factories. The builder stored
 * there creates a new subcomponent for each injection of that controller.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.payments.payTip.PayTipController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PayTipController.PayTipControllerSubcomponent.class
)
public abstract class MainControllersBuilder_PayTipController {
  private MainControllersBuilder_PayTipController() {}

  /**
   * The key must be PayTipController's exact class for lookup to find this factory.
   */
  @Binds
  @IntoMap
  @ControllerKey(PayTipController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PayTipControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface PayTipControllerSubcomponent extends AndroidInjector<PayTipController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PayTipController> {}
  }
}
