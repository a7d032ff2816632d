/*
 * Registers DiscountController so Dagger Android can inject it. Its class maps to the builder of a
 * dedicated subcomponent, and that builder creates the injector whenever injection is requested.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.discover.discounts.DiscountController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_DiscountController.DiscountControllerSubcomponent.class
)
public abstract class MainControllersBuilder_DiscountController {
  private MainControllersBuilder_DiscountController() {}

  @Binds
  @IntoMap
  @ControllerKey(DiscountController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      DiscountControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface DiscountControllerSubcomponent extends AndroidInjector<DiscountController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DiscountController> {}
  }
}
