/*
 * Lets a SignInController receive its dependencies. The module declares a subcomponent for it and
 * places that subcomponent's builder in the controller injector factory map under the
 * SignInController class key.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.login.signin.SignInController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_SignInController.SignInControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_SignInController {
  private GlobalControllersBuilder_SignInController() {}

  /**
   * The builder is the map value, so a subcomponent can be built for each SignInController being
   * injected.
   */
  @Binds
  @IntoMap
  @ControllerKey(SignInController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      SignInControllerSubcomponent.Builder builder);

  /**
   * Unscoped and without modules; all bindings are taken from the parent component.
   */
  @Subcomponent
  public interface SignInControllerSubcomponent
      extends AndroidInjector<SignInController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignInController> {}
  }
}
