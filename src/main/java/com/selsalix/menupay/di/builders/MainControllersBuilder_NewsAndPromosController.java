/*
 * Connects NewsAndPromosController to Dagger Android injection. Its class maps to the subcomponent
 * builder, which builds a new subcomponent to inject the controller on each request.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.newsAndPromos.NewsAndPromosController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_NewsAndPromosController.NewsAndPromosControllerSubcomponent.class
)
public abstract class MainControllersBuilder_NewsAndPromosController {
  private MainControllersBuilder_NewsAndPromosController() {}

  /**
   * Using the builder as the factory works because AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ControllerKey(NewsAndPromosController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      NewsAndPromosControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface NewsAndPromosControllerSubcomponent extends AndroidInjector<NewsAndPromosController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NewsAndPromosController> {}
  }
}
