/*
 * Dagger module that lets BagFeeController be injected by mapping BagFeeController.class to the
 * Builder of the subcomponent declared below.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.payments.bagfee.BagFeeController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent.class
)
public abstract class MainControllersBuilder_BagFeeController {
  private MainControllersBuilder_BagFeeController() {}

  /**
   * This is a map multibinding entry: each controller class may appear only once across the
   * component, or Dagger reports duplicate keys.
   */
  @Binds
  @IntoMap
  @ControllerKey(BagFeeController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      BagFeeControllerSubcomponent.Builder builder);

  /**
   * Builder is an abstract class extending AndroidInjector.Builder, which builds the subcomponent
   * around a given BagFeeController.
   */
  @Subcomponent
  public interface BagFeeControllerSubcomponent extends AndroidInjector<BagFeeController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BagFeeController> {}
  }
}
