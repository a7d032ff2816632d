/*
 * Wires DinnerDetailsController into Dagger Android injection. A class-keyed map entry resolves to
 * the subcomponent builder, which builds a per-injection subcomponent that injects the controller.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.restaurants.dinner.DinnerDetailsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_DinnerDetailsController.DinnerDetailsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_DinnerDetailsController {
  private MainControllersBuilder_DinnerDetailsController() {}

  @Binds
  @IntoMap
  @ControllerKey(DinnerDetailsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      DinnerDetailsControllerSubcomponent.Builder builder);

  /**
   * Has no modules of its own, so every dependency of DinnerDetailsController must come from the
   * enclosing component graph.
   */
  @Subcomponent
  public interface DinnerDetailsControllerSubcomponent extends AndroidInjector<DinnerDetailsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DinnerDetailsController> {}
  }
}
