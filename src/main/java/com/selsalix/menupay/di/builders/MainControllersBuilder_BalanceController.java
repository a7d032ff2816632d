/*
 * Registers BalanceController with Dagger Android's controller injection. A map entry keyed by
 * that class points to a subcomponent builder, so each injection of a BalanceController builds a
 * new subcomponent for it.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.balance.BalanceController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_BalanceController.BalanceControllerSubcomponent.class
)
public abstract class MainControllersBuilder_BalanceController {
  private MainControllersBuilder_BalanceController() {}

  /**
   * Binding the builder as the factory works because AndroidInjector.Builder implements
   * AndroidInjector.Factory. A second binding for the same key fails the build.
   */
  @Binds
  @IntoMap
  @ControllerKey(BalanceController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      BalanceControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface BalanceControllerSubcomponent extends AndroidInjector<BalanceController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BalanceController> {}
  }
}
