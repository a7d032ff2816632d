/*
 * Wires RedeemGiftController into controller injection. The module declares
 * RedeemGiftControllerSubcomponent and binds its Builder into the multibound map of controller
 * injector factories under the RedeemGiftController class key. An injection request for that
 * controller finds the builder by class and uses the built subcomponent to supply the controller's
 * dependencies.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.RedeemGiftController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_RedeemGiftController.RedeemGiftControllerSubcomponent.class
)
public abstract class MainControllersBuilder_RedeemGiftController {
  private MainControllersBuilder_RedeemGiftController() {}

  @Binds
  @IntoMap
  @ControllerKey(RedeemGiftController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      RedeemGiftControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface RedeemGiftControllerSubcomponent extends AndroidInjector<RedeemGiftController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RedeemGiftController> {}
  }
}
