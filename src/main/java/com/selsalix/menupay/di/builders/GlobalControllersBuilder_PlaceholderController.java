/*
 * Lets a PlaceholderController receive its dependencies. A subcomponent for that controller is
 * declared, and its builder is added to the controller injector factory map under the
 * PlaceholderController class key for a dispatching injector.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.utils.PlaceholderController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_PlaceholderController {
  private GlobalControllersBuilder_PlaceholderController() {}

  /**
   * Binds puts the builder straight into the map; a second PlaceholderController key in the same
   * map would fail as a duplicate key.
   */
  @Binds
  @IntoMap
  @ControllerKey(PlaceholderController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PlaceholderControllerSubcomponent.Builder builder);

  /**
   * Has no modules and no scope, so any dependency the controller needs must be bound in the
   * parent component.
   */
  @Subcomponent
  public interface PlaceholderControllerSubcomponent
      extends AndroidInjector<PlaceholderController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PlaceholderController> {}
  }
}
