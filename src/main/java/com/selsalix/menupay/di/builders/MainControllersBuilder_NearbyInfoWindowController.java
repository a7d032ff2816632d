/*
 * Makes NearbyInfoWindowController injectable. Its class keys the factory entry, and the factory,
 * this subcomponent's builder, creates a new injector each time injection is requested.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.nearby.NearbyInfoWindowController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_NearbyInfoWindowController.NearbyInfoWindowControllerSubcomponent.class
)
public abstract class MainControllersBuilder_NearbyInfoWindowController {
  private MainControllersBuilder_NearbyInfoWindowController() {}

  /**
   * The key must match the controller's exact class, because the injector factory is looked up by
   * that class.
   */
  @Binds
  @IntoMap
  @ControllerKey(NearbyInfoWindowController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      NearbyInfoWindowControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface NearbyInfoWindowControllerSubcomponent extends AndroidInjector<NearbyInfoWindowController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NearbyInfoWindowController> {}
  }
}
