/*
 * Makes BiometricsController injectable. Its class is the map key for a factory, and the factory
 * is this module's subcomponent builder, which creates the injector for that controller on
 * request.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.settings.biometrics.BiometricsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_BiometricsController {
  private MainControllersBuilder_BiometricsController() {}

  @Binds
  @IntoMap
  @ControllerKey(BiometricsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      BiometricsControllerSubcomponent.Builder builder);

  /**
   * Lists no modules, so a BiometricsController can receive only bindings visible from the parent
   * component that installs this module.
   */
  @Subcomponent
  public interface BiometricsControllerSubcomponent extends AndroidInjector<BiometricsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BiometricsController> {}
  }
}
