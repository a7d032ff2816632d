/*
 * Lets an EnterPasswordController receive its dependencies. A subcomponent for that controller is
 * declared here, and its builder is placed in the controller injector factory map under the
 * EnterPasswordController class key for a dispatching injector.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_EnterPasswordController {
  private GlobalControllersBuilder_EnterPasswordController() {}

  /**
   * Bound with Binds, so the subcomponent builder itself becomes the map value without any
   * wrapping factory method.
   */
  @Binds
  @IntoMap
  @ControllerKey(EnterPasswordController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      EnterPasswordControllerSubcomponent.Builder builder);

  /**
   * Unscoped, with no modules installed; nothing is shared between two injections of this
   * controller by this subcomponent.
   */
  @Subcomponent
  public interface EnterPasswordControllerSubcomponent
      extends AndroidInjector<EnterPasswordController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EnterPasswordController> {}
  }
}
