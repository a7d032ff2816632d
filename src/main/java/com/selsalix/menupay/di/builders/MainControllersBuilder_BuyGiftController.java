/*
 * Connects BuyGiftController to Dagger Android's map of controller injector factories. When that
 * controller is injected, a lookup by its class finds the builder below, which builds a
 * subcomponent to fill the controller's fields.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.discover.giftCards.buyGift.BuyGiftController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent.class
)
public abstract class MainControllersBuilder_BuyGiftController {
  private MainControllersBuilder_BuyGiftController() {}

  /**
   * Dagger rejects duplicate map keys, so only one module may bind BuyGiftController.
   */
  @Binds
  @IntoMap
  @ControllerKey(BuyGiftController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      BuyGiftControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface BuyGiftControllerSubcomponent extends AndroidInjector<BuyGiftController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BuyGiftController> {}
  }
}
