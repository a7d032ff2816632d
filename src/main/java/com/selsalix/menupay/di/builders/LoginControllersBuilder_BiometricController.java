/*
 * Dagger module that makes BiometricController injectable: a component that includes it gets this
 * subcomponent and a map entry keyed by BiometricController.class.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.login.signup.biometricAccess.BiometricController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent.class
)
public abstract class LoginControllersBuilder_BiometricController {
  private LoginControllersBuilder_BiometricController() {}

  /**
   * Dagger fills in this abstract method; it maps the key to the subcomponent Builder, which
   * builds one subcomponent each time a controller is injected.
   */
  @Binds
  @IntoMap
  @ControllerKey(BiometricController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      BiometricControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface BiometricControllerSubcomponent extends AndroidInjector<BiometricController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BiometricController> {}
  }
}
