/*
 * Lets a ContactUsController receive its dependencies. The module declares a subcomponent for it
 * and binds that subcomponent's builder into the controller injector factory map under the
 * ContactUsController class key.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.login.contactUs.ContactUsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_ContactUsController {
  private GlobalControllersBuilder_ContactUsController() {}

  /**
   * A dispatching injector finds this entry by the controller's class; a duplicate
   * ContactUsController key in the same map would fail.
   */
  @Binds
  @IntoMap
  @ControllerKey(ContactUsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      ContactUsControllerSubcomponent.Builder builder);

  /**
   * Has no modules and no scope, so each dependency the controller needs must already be bound in
   * the parent component.
   */
  @Subcomponent
  public interface ContactUsControllerSubcomponent
      extends AndroidInjector<ContactUsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContactUsController> {}
  }
}
