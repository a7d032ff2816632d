/*
 * Makes RegularRestDetailsController injectable through the map of controller injector factories.
 * The module declares RegularRestDetailsControllerSubcomponent and binds its Builder as the map
 * entry keyed by RegularRestDetailsController.class. At injection time the entry is found by the
 * controller's class, and the subcomponent it builds fills the controller's fields.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_RegularRestDetailsController.RegularRestDetailsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_RegularRestDetailsController {
  private MainControllersBuilder_RegularRestDetailsController() {}

  @Binds
  @IntoMap
  @ControllerKey(RegularRestDetailsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      RegularRestDetailsControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface RegularRestDetailsControllerSubcomponent extends AndroidInjector<RegularRestDetailsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegularRestDetailsController> {}
  }
}
