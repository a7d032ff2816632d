/*
 * Wires SettingsController into controller injection. The module installs
 * SettingsControllerSubcomponent and binds its Builder into the controller injector factory map
 * under SettingsController.class. An injection request for a SettingsController finds the builder
 * by class, and the subcomponent built from it injects the controller's fields.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.settings.SettingsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_SettingsController.SettingsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_SettingsController {
  private MainControllersBuilder_SettingsController() {}

  @Binds
  @IntoMap
  @ControllerKey(SettingsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      SettingsControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface SettingsControllerSubcomponent extends AndroidInjector<SettingsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsController> {}
  }
}
