/*
 * Registers ThankYouController for member injection. ThankYouControllerSubcomponent is installed
 * by this module, and its Builder is bound into the controller injector factory map under the
 * ThankYouController class key. Injection looks up the controller's class there, builds the
 * subcomponent and has it inject the controller's fields.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.experience.ThankYouController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_ThankYouController.ThankYouControllerSubcomponent.class
)
public abstract class MainControllersBuilder_ThankYouController {
  private MainControllersBuilder_ThankYouController() {}

  @Binds
  @IntoMap
  @ControllerKey(ThankYouController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      ThankYouControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface ThankYouControllerSubcomponent extends AndroidInjector<ThankYouController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ThankYouController> {}
  }
}
