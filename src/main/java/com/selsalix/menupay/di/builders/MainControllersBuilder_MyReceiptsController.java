/*
 * Adds MyReceiptsController to the class-keyed injector factory map. On injection, the builder
 * found under that key creates a subcomponent that injects the controller.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.myReceipts.MyReceiptsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_MyReceiptsController.MyReceiptsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_MyReceiptsController {
  private MainControllersBuilder_MyReceiptsController() {}

  @Binds
  @IntoMap
  @ControllerKey(MyReceiptsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      MyReceiptsControllerSubcomponent.Builder builder);

  /**
   * Declares no modules, so MyReceiptsController gets only the bindings visible from the parent
   * component.
   */
  @Subcomponent
  public interface MyReceiptsControllerSubcomponent extends AndroidInjector<MyReceiptsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyReceiptsController> {}
  }
}
