/*
 * Wires PinController into controller injection. The module declares PinControllerSubcomponent and
 * binds its Builder as the injector factory under the PinController key of the controller factory
 * map. A PinController is then injected by a subcomponent built from that entry.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.payments.pin.PinController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PinController.PinControllerSubcomponent.class
)
public abstract class MainControllersBuilder_PinController {
  private MainControllersBuilder_PinController() {}

  @Binds
  @IntoMap
  @ControllerKey(PinController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PinControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface PinControllerSubcomponent extends AndroidInjector<PinController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PinController> {}
  }
}
