/*
 * Gives ChangePasswordController a subcomponent injector reached through a map keyed by controller
 * class. This module must be included in a parent component, or the map has no entry and injecting
 * that controller finds no factory.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.settings.changePassword.ChangePasswordController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_ChangePasswordController.ChangePasswordControllerSubcomponent.class
)
public abstract class MainControllersBuilder_ChangePasswordController {
  private MainControllersBuilder_ChangePasswordController() {}

  /**
   * Uses the builder directly as the factory value, because AndroidInjector.Builder is an
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ControllerKey(ChangePasswordController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      ChangePasswordControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface ChangePasswordControllerSubcomponent extends AndroidInjector<ChangePasswordController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangePasswordController> {}
  }
}
