/*
 * Dagger module that makes TermsController injectable by adding its factory to the map keyed by
 * controller class.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      GlobalControllersBuilder_TermsController.TermsControllerSubcomponent.class
)
public abstract class GlobalControllersBuilder_TermsController {
  /**
   * The constructor is private, so the module is never instantiated, and its binding method is
   * abstract.
   */
  private GlobalControllersBuilder_TermsController() {}

  @Binds
  @IntoMap
  @ControllerKey(TermsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      TermsControllerSubcomponent.Builder builder);

  /**
   * Injects the members of a TermsController; its Builder is what gets bound into the map.
   */
  @Subcomponent
  public interface TermsControllerSubcomponent extends AndroidInjector<TermsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TermsController> {}
  }
}
