/*
 * Dagger module for SignupUserRegistrationController: it declares a subcomponent and binds that
 * subcomponent's Builder into the controller injector map, keyed by the controller's class.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_SignUpUserRegistration {
  private GlobalControllersBuilder_SignUpUserRegistration() {}

  /**
   * When a SignupUserRegistrationController asks to be injected, the map lookup by its class
   * yields this Builder, which builds the subcomponent for that instance and injects it.
   */
  @Binds
  @IntoMap
  @ControllerKey(SignupUserRegistrationController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      SignupUserRegistrationControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface SignupUserRegistrationControllerSubcomponent extends AndroidInjector<SignupUserRegistrationController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignupUserRegistrationController> {}
  }
}
