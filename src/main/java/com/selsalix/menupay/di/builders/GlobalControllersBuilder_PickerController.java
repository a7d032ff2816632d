/*
 * Lets a PickerController receive its dependencies. A subcomponent for it is declared here, and
 * its builder is placed in the controller injector factory map under the PickerController class
 * key.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.picker.PickerController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_PickerController.PickerControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_PickerController {
  private GlobalControllersBuilder_PickerController() {}

  /**
   * Only one entry per class key may exist in this map; a repeated PickerController key would fail
   * as a duplicate.
   */
  @Binds
  @IntoMap
  @ControllerKey(PickerController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PickerControllerSubcomponent.Builder builder);

  /**
   * Unscoped, with no modules; it only exposes bindings from its parent.
   */
  @Subcomponent
  public interface PickerControllerSubcomponent
      extends AndroidInjector<PickerController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PickerController> {}
  }
}
