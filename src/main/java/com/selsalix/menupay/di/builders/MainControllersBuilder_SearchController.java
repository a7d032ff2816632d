/*
 * Registers SearchController for member injection. The module installs
 * SearchControllerSubcomponent and binds the subcomponent's Builder into the controller injector
 * factory map under SearchController.class. A SearchController is injected by the subcomponent
 * built from the entry found under its class.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.discover.search.SearchController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_SearchController.SearchControllerSubcomponent.class
)
public abstract class MainControllersBuilder_SearchController {
  private MainControllersBuilder_SearchController() {}

  @Binds
  @IntoMap
  @ControllerKey(SearchController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      SearchControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface SearchControllerSubcomponent extends AndroidInjector<SearchController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchController> {}
  }
}
