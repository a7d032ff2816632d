/*
 * Lets Dagger inject RedeemGiftSuccessController. The module installs
 * RedeemGiftSuccessControllerSubcomponent, and its Builder is bound as the AndroidInjector.Factory
 * stored under RedeemGiftSuccessController.class in the controller factory map. Injecting such a
 * controller looks up that class, builds a subcomponent from the entry and injects the
 * controller's members with it.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.redeemSuccess.RedeemGiftSuccessController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_RedeemGiftSuccessController.RedeemGiftSuccessControllerSubcomponent.class
)
public abstract class MainControllersBuilder_RedeemGiftSuccessController {
  private MainControllersBuilder_RedeemGiftSuccessController() {}

  @Binds
  @IntoMap
  @ControllerKey(RedeemGiftSuccessController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      RedeemGiftSuccessControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface RedeemGiftSuccessControllerSubcomponent extends AndroidInjector<RedeemGiftSuccessController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RedeemGiftSuccessController> {}
  }
}
