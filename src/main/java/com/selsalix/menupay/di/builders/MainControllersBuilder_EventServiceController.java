/*
 * Registers EventServiceController with the controller injector map. Its class is the key and the
 * subcomponent builder is the factory, so injecting it creates a subcomponent that fills its
 * fields.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.eventService.EventServiceController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_EventServiceController.EventServiceControllerSubcomponent.class
)
public abstract class MainControllersBuilder_EventServiceController {
  private MainControllersBuilder_EventServiceController() {}

  @Binds
  @IntoMap
  @ControllerKey(EventServiceController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      EventServiceControllerSubcomponent.Builder builder);

  /**
   * Declares no modules, so only bindings visible from the installing parent component reach
   * EventServiceController.
   */
  @Subcomponent
  public interface EventServiceControllerSubcomponent extends AndroidInjector<EventServiceController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventServiceController> {}
  }
}
