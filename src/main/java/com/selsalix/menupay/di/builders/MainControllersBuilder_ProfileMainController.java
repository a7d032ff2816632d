/*
 * Lets Dagger inject ProfileController. Despite the module's name, the key and the subcomponent
 * are ProfileController and ProfileControllerSubcomponent. The subcomponent's Builder goes into
 * the controller injector factory map under that class, and the subcomponent built from it injects
 * the controller's members.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.ProfileController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_ProfileMainController.ProfileControllerSubcomponent.class
)
public abstract class MainControllersBuilder_ProfileMainController {
  private MainControllersBuilder_ProfileMainController() {}

  @Binds
  @IntoMap
  @ControllerKey(ProfileController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      ProfileControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileControllerSubcomponent extends AndroidInjector<ProfileController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileController> {}
  }
}
