/*
 * Dagger module that registers SuccessController's injector in the map of controller injector
 * factories, keyed by its class.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.login.SuccessController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      LoginControllersBuilder_SuccessController.SuccessControllerSubcomponent.class
)
public abstract class LoginControllersBuilder_SuccessController {
  private LoginControllersBuilder_SuccessController() {}

  /**
   * The factory under SuccessController.class is this subcomponent's Builder; injecting a
   * SuccessController goes through it.
   */
  @Binds
  @IntoMap
  @ControllerKey(SuccessController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      SuccessControllerSubcomponent.Builder builder);

  /**
   * The subcomponent has no modules of its own, so it sees only what its parent component
   * provides.
   */
  @Subcomponent
  public interface SuccessControllerSubcomponent extends AndroidInjector<SuccessController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SuccessController> {}
  }
}
