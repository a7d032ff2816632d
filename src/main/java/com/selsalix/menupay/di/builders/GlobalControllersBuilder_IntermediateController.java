/*
 * Lets an IntermediateController receive its dependencies. A subcomponent for that controller is
 * declared, and its builder is put into the controller injector factory map under the
 * IntermediateController class key for a dispatching injector to find.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.base.IntermediateController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_IntermediateController {
  private GlobalControllersBuilder_IntermediateController() {}

  /**
   * Binding the builder rather than a subcomponent lets one subcomponent be created per controller
   * instance injected.
   */
  @Binds
  @IntoMap
  @ControllerKey(IntermediateController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      IntermediateControllerSubcomponent.Builder builder);

  /**
   * Declares no modules and no scope; any dependency the controller requests must be bound in the
   * parent component.
   */
  @Subcomponent
  public interface IntermediateControllerSubcomponent
      extends AndroidInjector<IntermediateController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<IntermediateController> {}
  }
}
