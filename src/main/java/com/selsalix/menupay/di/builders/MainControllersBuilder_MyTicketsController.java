/*
 * Maps MyTicketsController's class to this subcomponent's builder in the controller injector map.
 * When the controller is injected, that builder creates the subcomponent that fills its fields.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.myTickets.MyTicketsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_MyTicketsController.MyTicketsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_MyTicketsController {
  private MainControllersBuilder_MyTicketsController() {}

  @Binds
  @IntoMap
  @ControllerKey(MyTicketsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      MyTicketsControllerSubcomponent.Builder builder);

  /**
   * Inherits all bindings from the enclosing component, because it lists no modules.
   */
  @Subcomponent
  public interface MyTicketsControllerSubcomponent extends AndroidInjector<MyTicketsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyTicketsController> {}
  }
}
