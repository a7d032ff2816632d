/*
 * Lets MyReceiptDetailsController be injected. The controller's class is the map key and the
 * subcomponent builder is the factory, which creates the injector that fills the controller's
 * members when injection runs.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.myReceipts.details.MyReceiptDetailsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_MyReceiptDetailsController.MyReceiptDetailsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_MyReceiptDetailsController {
  /**
   * Private, since the module holds only abstract bindings and is never instantiated.
   */
  private MainControllersBuilder_MyReceiptDetailsController() {}

  @Binds
  @IntoMap
  @ControllerKey(MyReceiptDetailsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      MyReceiptDetailsControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface MyReceiptDetailsControllerSubcomponent extends AndroidInjector<MyReceiptDetailsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyReceiptDetailsController> {}
  }
}
