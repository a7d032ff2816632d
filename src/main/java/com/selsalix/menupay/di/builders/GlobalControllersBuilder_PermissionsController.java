/*
 * Lets a PermissionsController receive its dependencies. A subcomponent for that controller is
 * declared, and its builder is bound into the controller injector factory map under the
 * PermissionsController class key, where a dispatching injector looks it up.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.permissions.PermissionsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_PermissionsController {
  private GlobalControllersBuilder_PermissionsController() {}

  /**
   * The builder is the map value; a dispatching injector obtains it by the controller's class and
   * builds a subcomponent to inject that controller.
   */
  @Binds
  @IntoMap
  @ControllerKey(PermissionsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PermissionsControllerSubcomponent.Builder builder);

  /**
   * No modules or scope, so all of the controller's dependencies come from the parent component.
   */
  @Subcomponent
  public interface PermissionsControllerSubcomponent
      extends AndroidInjector<PermissionsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PermissionsController> {}
  }
}
