/*
 * Lets PinVerificationController be member-injected. The module installs the controller's
 * subcomponent and stores the subcomponent's Builder as the AndroidInjector.Factory under
 * PinVerificationController.class in the map of controller factories. Looking up a controller's
 * class in that map yields the builder that creates the injecting subcomponent.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.pinVerification.PinVerificationController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PinVerificationController.PinVerificationControllerSubcomponent.class
)
public abstract class MainControllersBuilder_PinVerificationController {
  /**
   * Never instantiated; Dagger uses only its annotations and abstract binding.
   */
  private MainControllersBuilder_PinVerificationController() {}

  @Binds
  @IntoMap
  @ControllerKey(PinVerificationController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PinVerificationControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface PinVerificationControllerSubcomponent extends AndroidInjector<PinVerificationController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PinVerificationController> {}
  }
}
