/*
 * Lets a ForgotPasswordController receive its dependencies. A subcomponent for it is declared, and
 * its builder is added to the controller injector factory map under the ForgotPasswordController
 * class key, where a dispatching injector resolves it.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_ForgotPasswordController {
  private GlobalControllersBuilder_ForgotPasswordController() {}

  /**
   * The class key must be unique in this map; registering ForgotPasswordController a second time
   * would fail as a duplicate key.
   */
  @Binds
  @IntoMap
  @ControllerKey(ForgotPasswordController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      ForgotPasswordControllerSubcomponent.Builder builder);

  /**
   * No modules or scope are declared, so every dependency of the controller must be available from
   * the parent component.
   */
  @Subcomponent
  public interface ForgotPasswordControllerSubcomponent
      extends AndroidInjector<ForgotPasswordController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ForgotPasswordController> {}
  }
}
