/*
 * Registers MainController with Dagger Android controller injection. Its class keys a map entry
 * whose value is this subcomponent's builder, and each injection of MainController builds a new
 * subcomponent.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.main.MainController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_MainController.MainControllerSubcomponent.class
)
public abstract class MainControllersBuilder_MainController {
  private MainControllersBuilder_MainController() {}

  /**
   * Only one module may bind this key, or the build fails.
   */
  @Binds
  @IntoMap
  @ControllerKey(MainController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      MainControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface MainControllerSubcomponent extends AndroidInjector<MainController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainController> {}
  }
}
