/*
 * Registers GalleryController for injection: its class maps to a subcomponent builder, and each
 * injection request builds a new subcomponent seeded with the controller.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.restaurants.gallery.GalleryController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_GalleryController.GalleryControllerSubcomponent.class
)
public abstract class MainControllersBuilder_GalleryController {
  private MainControllersBuilder_GalleryController() {}

  @Binds
  @IntoMap
  @ControllerKey(GalleryController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      GalleryControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface GalleryControllerSubcomponent extends AndroidInjector<GalleryController> {
    /**
     * Its seedInstance binds the GalleryController being injected so that instance can be injected
     * within the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GalleryController> {}
  }
}
