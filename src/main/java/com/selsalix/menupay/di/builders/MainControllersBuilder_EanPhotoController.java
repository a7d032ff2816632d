/*
 * Lets EanPhotoController be injected through Dagger Android. The map entry keyed by its class
 * holds the subcomponent builder, and each injection builds a new subcomponent from that builder.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.payments.ean.EanPhotoController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_EanPhotoController.EanPhotoControllerSubcomponent.class
)
public abstract class MainControllersBuilder_EanPhotoController {
  private MainControllersBuilder_EanPhotoController() {}

  /**
   * A duplicate key for EanPhotoController in another module fails the build.
   */
  @Binds
  @IntoMap
  @ControllerKey(EanPhotoController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      EanPhotoControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface EanPhotoControllerSubcomponent extends AndroidInjector<EanPhotoController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EanPhotoController> {}
  }
}
