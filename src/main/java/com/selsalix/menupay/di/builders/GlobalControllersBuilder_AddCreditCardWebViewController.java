/*
 * Lets an AddCreditCardWebViewController receive its dependencies. A subcomponent for that
 * controller is declared, and its builder is placed in the Conductor controller injector factory
 * map under the AddCreditCardWebViewController class key, where a dispatching injector finds it.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_AddCreditCardWebViewController
          .AddCreditCardWebViewControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_AddCreditCardWebViewController {
  private GlobalControllersBuilder_AddCreditCardWebViewController() {}

  /**
   * Only one entry per key is allowed in this map; binding this controller class again elsewhere
   * would fail as a duplicate key.
   */
  @Binds
  @IntoMap
  @ControllerKey(AddCreditCardWebViewController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      AddCreditCardWebViewControllerSubcomponent.Builder builder);

  /**
   * Has no scope and no modules, so every dependency the controller asks for must come from the
   * parent component.
   */
  @Subcomponent
  public interface AddCreditCardWebViewControllerSubcomponent
      extends AndroidInjector<AddCreditCardWebViewController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddCreditCardWebViewController> {}
  }
}
