/*
 * Adds DiscoverController to the class-keyed map of injector factories. A lookup by that class
 * yields this builder, which builds a subcomponent to inject the controller.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.discover.main.DiscoverController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_DiscoverController.DiscoverControllerSubcomponent.class
)
public abstract class MainControllersBuilder_DiscoverController {
  private MainControllersBuilder_DiscoverController() {}

  @Binds
  @IntoMap
  @ControllerKey(DiscoverController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      DiscoverControllerSubcomponent.Builder builder);

  /**
   * Inherits bindings from the parent component, since it declares no modules of its own.
   */
  @Subcomponent
  public interface DiscoverControllerSubcomponent extends AndroidInjector<DiscoverController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DiscoverController> {}
  }
}
