/*
 * Lets Dagger inject VoucherController. The module declares VoucherControllerSubcomponent, and its
 * Builder is bound into the multibound controller injector factory map under the VoucherController
 * class key. Injecting that controller looks up the entry by class, builds the subcomponent and
 * injects the controller's members with it.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.discover.vouchers.VoucherController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_VoucherController.VoucherControllerSubcomponent.class
)
public abstract class MainControllersBuilder_VoucherController {
  private MainControllersBuilder_VoucherController() {}

  @Binds
  @IntoMap
  @ControllerKey(VoucherController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      VoucherControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface VoucherControllerSubcomponent extends AndroidInjector<VoucherController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VoucherController> {}
  }
}
