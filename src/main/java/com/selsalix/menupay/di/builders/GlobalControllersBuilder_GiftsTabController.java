/*
 * Lets a GiftsTabController receive its dependencies. The module declares a subcomponent for that
 * controller and binds its builder into the controller injector factory map under the
 * GiftsTabController class key.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.balance.giftsTab.GiftsTabController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_GiftsTabController {
  private GlobalControllersBuilder_GiftsTabController() {}

  /**
   * A dispatching injector looks this entry up by the controller's runtime class and uses the
   * builder to create a subcomponent.
   */
  @Binds
  @IntoMap
  @ControllerKey(GiftsTabController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      GiftsTabControllerSubcomponent.Builder builder);

  /**
   * Carries no modules or scope, so it only passes on bindings from its parent.
   */
  @Subcomponent
  public interface GiftsTabControllerSubcomponent
      extends AndroidInjector<GiftsTabController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GiftsTabController> {}
  }
}
