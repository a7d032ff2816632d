/*
 * Registers MyTicketDetailsController for Dagger Android injection through a map entry keyed by
 * its class. The entry's builder creates a new subcomponent for each injection request.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.myTickets.details.MyTicketDetailsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_MyTicketDetailsController.MyTicketDetailsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_MyTicketDetailsController {
  private MainControllersBuilder_MyTicketDetailsController() {}

  /**
   * Works because AndroidInjector.Builder implements AndroidInjector.Factory. A duplicate
   * MyTicketDetailsController key in another module fails the build.
   */
  @Binds
  @IntoMap
  @ControllerKey(MyTicketDetailsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      MyTicketDetailsControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface MyTicketDetailsControllerSubcomponent extends AndroidInjector<MyTicketDetailsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyTicketDetailsController> {}
  }
}
