/*
 * Makes RateExperienceController injectable. The module installs
 * RateExperienceControllerSubcomponent and binds that subcomponent's Builder into the controller
 * injector factory map, keyed by RateExperienceController.class. Injection of such a controller
 * picks this entry by the controller's class, builds the subcomponent and lets it inject the
 * controller's fields.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.experience.RateExperienceController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_RateExperienceController.RateExperienceControllerSubcomponent.class
)
public abstract class MainControllersBuilder_RateExperienceController {
  private MainControllersBuilder_RateExperienceController() {}

  @Binds
  @IntoMap
  @ControllerKey(RateExperienceController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      RateExperienceControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface RateExperienceControllerSubcomponent extends AndroidInjector<RateExperienceController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RateExperienceController> {}
  }
}
