/*
 * Makes TicketsController injectable. The module installs TicketsControllerSubcomponent and binds
 * that subcomponent's Builder as the map entry for TicketsController.class among the controller
 * injector factories. When a TicketsController is injected, the entry is found by its class and
 * the built subcomponent fills its dependencies.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.discover.main.tickets.TicketsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_TicketsController.TicketsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_TicketsController {
  private MainControllersBuilder_TicketsController() {}

  @Binds
  @IntoMap
  @ControllerKey(TicketsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      TicketsControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface TicketsControllerSubcomponent extends AndroidInjector<TicketsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TicketsController> {}
  }
}
