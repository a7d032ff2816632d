/*
 * Lets an InfoController receive its dependencies. A subcomponent for InfoController is declared,
 * and its builder goes into the controller injector factory map under the InfoController class key
 * for a dispatching injector to use.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.balance.InfoController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_BonusInfoController {
  private GlobalControllersBuilder_BonusInfoController() {}

  /**
   * The map key is InfoController.class; that is the class a dispatching injector must be asked to
   * inject for this entry to match.
   */
  @Binds
  @IntoMap
  @ControllerKey(InfoController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      InfoControllerSubcomponent.Builder builder);

  /**
   * Unscoped and without modules, so it contributes no bindings of its own.
   */
  @Subcomponent
  public interface InfoControllerSubcomponent
      extends AndroidInjector<InfoController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InfoController> {}
  }
}
