/*
 * Dagger module that registers TourController's injector: the subcomponent's Builder becomes the
 * map entry for TourController.class.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.tour.TourController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_TourController.TourControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_TourController {
  private GlobalControllersBuilder_TourController() {}

  /**
   * Without this module in a component, the map has no injector factory for TourController.
   */
  @Binds
  @IntoMap
  @ControllerKey(TourController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      TourControllerSubcomponent.Builder builder);

  /**
   * The Builder extends AndroidInjector.Builder, which takes the controller instance and builds
   * the subcomponent for it.
   */
  @Subcomponent
  public interface TourControllerSubcomponent extends AndroidInjector<TourController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TourController> {}
  }
}
