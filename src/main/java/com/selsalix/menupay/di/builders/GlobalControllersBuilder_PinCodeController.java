/*
 * Lets a PinCodeController receive its dependencies. The module declares a subcomponent for that
 * controller and binds its builder into the controller injector factory map under the
 * PinCodeController class key.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.login.pinCode.PinCodeController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_PinCodeController {
  private GlobalControllersBuilder_PinCodeController() {}

  /**
   * A dispatching injector finds this entry by the controller's class and uses the bound builder
   * to create a subcomponent for it.
   */
  @Binds
  @IntoMap
  @ControllerKey(PinCodeController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PinCodeControllerSubcomponent.Builder builder);

  /**
   * Declares no modules or scope, so its bindings all come from the parent component.
   */
  @Subcomponent
  public interface PinCodeControllerSubcomponent extends AndroidInjector<PinCodeController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PinCodeController> {}
  }
}
