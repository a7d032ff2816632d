/*
 * Registers ChangePlanController under its class key in the controller injector map. The bound
 * builder creates a new ChangePlanControllerSubcomponent on each injection request and injects the
 * controller's members through it.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.changePlan.ChangePlanController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_ChangePlanController.ChangePlanControllerSubcomponent.class
)
public abstract class MainControllersBuilder_ChangePlanController {
  /**
   * Private because the module has only abstract bindings and is never instantiated.
   */
  private MainControllersBuilder_ChangePlanController() {}

  @Binds
  @IntoMap
  @ControllerKey(ChangePlanController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      ChangePlanControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface ChangePlanControllerSubcomponent extends AndroidInjector<ChangePlanController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangePlanController> {}
  }
}
