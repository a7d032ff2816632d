/*
 * Lets a BonusTabController receive its dependencies. A subcomponent for that controller is
 * declared, and its builder is bound into the controller injector factory map under the
 * BonusTabController class key, where a dispatching injector looks it up.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.balance.bonusTab.BonusTabController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_BonusTabController {
  private GlobalControllersBuilder_BonusTabController() {}

  /**
   * The builder is the map value, so a fresh subcomponent can be built for each controller
   * instance injected.
   */
  @Binds
  @IntoMap
  @ControllerKey(BonusTabController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      BonusTabControllerSubcomponent.Builder builder);

  /**
   * Declares no modules or scope; all bindings are taken from the parent component.
   */
  @Subcomponent
  public interface BonusTabControllerSubcomponent
      extends AndroidInjector<BonusTabController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BonusTabController> {}
  }
}
