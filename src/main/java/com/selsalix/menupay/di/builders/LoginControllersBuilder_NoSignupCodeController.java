/*
 * Dagger module for NoSignupCodeController, binding its subcomponent Builder as the injector
 * factory under the controller's class key.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.login.signup.noSignupCode.NoSignupCodeController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      LoginControllersBuilder_NoSignupCodeController.NoSignupCodeControllerSubcomponent.class
)
public abstract class LoginControllersBuilder_NoSignupCodeController {
  /**
   * The constructor is private and the class abstract, so Dagger reads the module only for its
   * declarations.
   */
  private LoginControllersBuilder_NoSignupCodeController() {}

  @Binds
  @IntoMap
  @ControllerKey(NoSignupCodeController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      NoSignupCodeControllerSubcomponent.Builder builder);

  /**
   * Extends AndroidInjector for NoSignupCodeController, so building it with a controller instance
   * injects that instance's members.
   */
  @Subcomponent
  public interface NoSignupCodeControllerSubcomponent extends AndroidInjector<NoSignupCodeController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NoSignupCodeController> {}
  }
}
