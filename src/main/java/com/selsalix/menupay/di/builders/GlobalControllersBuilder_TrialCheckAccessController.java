/*
 * Dagger module that wires CheckAccessController into the controller injector map, so the
 * controller can be injected through its class key.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.trial.checkAccess.CheckAccessController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_TrialCheckAccessController {
  private GlobalControllersBuilder_TrialCheckAccessController() {}

  /**
   * This is a bind rather than a provide: the Builder already is a factory, so Dagger only needs
   * the type mapping and never calls this method.
   */
  @Binds
  @IntoMap
  @ControllerKey(CheckAccessController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      CheckAccessControllerSubcomponent.Builder builder);

  /**
   * Injects the members of one CheckAccessController.
   */
  @Subcomponent
  public interface CheckAccessControllerSubcomponent extends AndroidInjector<CheckAccessController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CheckAccessController> {}
  }
}
