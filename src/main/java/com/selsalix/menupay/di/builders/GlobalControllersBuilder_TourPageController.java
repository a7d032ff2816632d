/*
 * Dagger module that adds TourPageController to the injectable controllers, through a subcomponent
 * whose Builder is bound as the controller's injector factory.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.tour.TourPageController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_TourPageController {
  private GlobalControllersBuilder_TourPageController() {}

  /**
   * The ControllerKey annotation makes TourPageController.class the map key, one entry per
   * controller class; Dagger rejects a second binding for the same key.
   */
  @Binds
  @IntoMap
  @ControllerKey(TourPageController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      TourPageControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface TourPageControllerSubcomponent extends AndroidInjector<TourPageController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TourPageController> {}
  }
}
