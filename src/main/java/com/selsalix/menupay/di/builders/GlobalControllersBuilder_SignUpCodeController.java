/*
 * Dagger module that registers injection for SignupCodeController under its class key.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_SignUpCodeController {
  private GlobalControllersBuilder_SignUpCodeController() {}

  /**
   * Dagger implements this abstract method; binding the Builder into the map makes it the factory
   * used when a SignupCodeController is injected.
   */
  @Binds
  @IntoMap
  @ControllerKey(SignupCodeController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      SignupCodeControllerSubcomponent.Builder builder);

  /**
   * The subcomponent's only job is injecting a SignupCodeController's members.
   */
  @Subcomponent
  public interface SignupCodeControllerSubcomponent extends AndroidInjector<SignupCodeController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignupCodeController> {}
  }
}
