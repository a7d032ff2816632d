/*
 * Dagger module for ChangeEmailController; it declares the controller's subcomponent and binds
 * that subcomponent's Builder under ChangeEmailController.class.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.trial.changeEmail.ChangeEmailController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_TrialChangeEmailController {
  private GlobalControllersBuilder_TrialChangeEmailController() {}

  /**
   * The bound Builder is exposed as an AndroidInjector.Factory, so whoever injects a
   * ChangeEmailController goes through the map and never sees the subcomponent type.
   */
  @Binds
  @IntoMap
  @ControllerKey(ChangeEmailController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      ChangeEmailControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface ChangeEmailControllerSubcomponent extends AndroidInjector<ChangeEmailController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangeEmailController> {}
  }
}
