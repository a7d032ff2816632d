/*
 * Adds ProfileDetailsController to the controllers Dagger can inject.
 * ProfileDetailsControllerSubcomponent is installed by this module, and its Builder is bound into
 * the map of controller injector factories under the ProfileDetailsController class. When such a
 * controller is injected, that entry is found by class and the built subcomponent fills its
 * dependencies.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.settings.profileDetails.ProfileDetailsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_ProfileDetailsController.ProfileDetailsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_ProfileDetailsController {
  private MainControllersBuilder_ProfileDetailsController() {}

  @Binds
  @IntoMap
  @ControllerKey(ProfileDetailsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      ProfileDetailsControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileDetailsControllerSubcomponent extends AndroidInjector<ProfileDetailsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileDetailsController> {}
  }
}
