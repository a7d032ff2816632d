/*
 * Lets Dagger inject SearchFilterController. The module installs
 * SearchFilterControllerSubcomponent, and that subcomponent's Builder is bound into the map of
 * controller injector factories with SearchFilterController.class as its key. Injection finds the
 * entry by the controller's class, builds the subcomponent and has it inject the controller's
 * dependencies.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.discover.search.filter.SearchFilterController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_SearchFilterController.SearchFilterControllerSubcomponent.class
)
public abstract class MainControllersBuilder_SearchFilterController {
  private MainControllersBuilder_SearchFilterController() {}

  @Binds
  @IntoMap
  @ControllerKey(SearchFilterController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      SearchFilterControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface SearchFilterControllerSubcomponent extends AndroidInjector<SearchFilterController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchFilterController> {}
  }
}
