/*
 * Dagger module that registers the injector for TrialMessageController, keyed by that controller's
 * class in the map of controller injector factories.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.trial.TrialMessageController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_TrialSuccessController {
  private GlobalControllersBuilder_TrialSuccessController() {}

  /**
   * The map key and the subcomponent's type parameter both name TrialMessageController, so the
   * factory found under that key injects exactly that controller type.
   */
  @Binds
  @IntoMap
  @ControllerKey(TrialMessageController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      TrialMessageControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface TrialMessageControllerSubcomponent extends AndroidInjector<TrialMessageController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TrialMessageController> {}
  }
}
