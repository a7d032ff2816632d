/*
 * Puts FavoritesController into Dagger Android's class-keyed injector map. On injection, the
 * builder found there creates a new subcomponent that injects the controller's members.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.favorites.FavoritesController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_FavoritesController.FavoritesControllerSubcomponent.class
)
public abstract class MainControllersBuilder_FavoritesController {
  private MainControllersBuilder_FavoritesController() {}

  /**
   * The key must be exactly FavoritesController, because lookup uses the injected instance's
   * class.
   */
  @Binds
  @IntoMap
  @ControllerKey(FavoritesController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      FavoritesControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface FavoritesControllerSubcomponent extends AndroidInjector<FavoritesController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FavoritesController> {}
  }
}
