/*
 * Registers NearbyController, not a class named after this module, under its class key. The bound
 * builder creates a subcomponent for each injection request.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.nearby.NearbyController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_NearbyMainController.NearbyControllerSubcomponent.class
)
public abstract class MainControllersBuilder_NearbyMainController {
  private MainControllersBuilder_NearbyMainController() {}

  @Binds
  @IntoMap
  @ControllerKey(NearbyController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      NearbyControllerSubcomponent.Builder builder);

  /**
   * Has no modules, so only bindings from the parent component reach NearbyController.
   */
  @Subcomponent
  public interface NearbyControllerSubcomponent extends AndroidInjector<NearbyController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NearbyController> {}
  }
}
