/*
 * Adds NewslettersSettingsController to the controller injector map under its class. If this
 * module is not included in a parent component, the entry is absent and injection finds no factory
 * for the controller.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.settings.newsletters.NewslettersSettingsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_NewslettersSettingsController.NewslettersSettingsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_NewslettersSettingsController {
  private MainControllersBuilder_NewslettersSettingsController() {}

  @Binds
  @IntoMap
  @ControllerKey(NewslettersSettingsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      NewslettersSettingsControllerSubcomponent.Builder builder);

  /**
   * Declares no modules, so dependencies must come from the parent component.
   */
  @Subcomponent
  public interface NewslettersSettingsControllerSubcomponent extends AndroidInjector<NewslettersSettingsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewslettersSettingsController> {}
  }
}
