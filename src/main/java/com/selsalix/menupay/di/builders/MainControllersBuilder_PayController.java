/*
 * Makes PayController injectable by mapping its class to this subcomponent builder. Each injection
 * builds a new subcomponent that fills the controller's members.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.pay.PayController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PayController.PayControllerSubcomponent.class
)
public abstract class MainControllersBuilder_PayController {
  private MainControllersBuilder_PayController() {}

  @Binds
  @IntoMap
  @ControllerKey(PayController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PayControllerSubcomponent.Builder builder);

  /**
   * Lists no modules and so inherits its bindings from the parent component.
   */
  @Subcomponent
  public interface PayControllerSubcomponent extends AndroidInjector<PayController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PayController> {}
  }
}
