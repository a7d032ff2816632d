/*
 * Dagger module that gives SignUpAddCardSuccessController its injector; a component that includes
 * it gains the subcomponent below and one entry in the map of injector factories keyed by
 * controller class.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.login.signup.addCreditCard.SignUpAddCardSuccessController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_SignUpAddCardSuccess {
  private GlobalControllersBuilder_SignUpAddCardSuccess() {}

  /**
   * The key is the controller's class, so an injector lookup for that class gets this Builder,
   * which builds a new subcomponent for each controller it injects.
   */
  @Binds
  @IntoMap
  @ControllerKey(SignUpAddCardSuccessController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      SignUpAddCardSuccessControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface SignUpAddCardSuccessControllerSubcomponent extends AndroidInjector<SignUpAddCardSuccessController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignUpAddCardSuccessController> {}
  }
}
