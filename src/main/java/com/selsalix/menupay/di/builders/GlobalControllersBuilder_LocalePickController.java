/*
 * Lets a LocalePickController receive its dependencies. The module declares a subcomponent for it
 * and places that subcomponent's builder in the controller injector factory map under the
 * LocalePickController class key.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.locale.LocalePickController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_LocalePickController {
  private GlobalControllersBuilder_LocalePickController() {}

  /**
   * Keyed by LocalePickController.class; a second entry with this key in the same map would fail
   * as a duplicate key.
   */
  @Binds
  @IntoMap
  @ControllerKey(LocalePickController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      LocalePickControllerSubcomponent.Builder builder);

  /**
   * Unscoped and without modules, so it adds no bindings beyond what the parent component already
   * provides.
   */
  @Subcomponent
  public interface LocalePickControllerSubcomponent
      extends AndroidInjector<LocalePickController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LocalePickController> {}
  }
}
