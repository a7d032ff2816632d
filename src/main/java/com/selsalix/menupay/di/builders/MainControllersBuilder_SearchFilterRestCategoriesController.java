/*
 * Makes SearchFilterRestCategoriesController injectable. The module declares
 * SearchFilterRestCategoriesControllerSubcomponent and binds its Builder as the
 * AndroidInjector.Factory under the SearchFilterRestCategoriesController class key in the
 * controller factory map. When that controller is injected, its class selects this entry, and the
 * subcomponent built from it injects the controller's members.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.discover.search.filter.restaurantCategories.SearchFilterRestCategoriesController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_SearchFilterRestCategoriesController.SearchFilterRestCategoriesControllerSubcomponent.class
)
public abstract class MainControllersBuilder_SearchFilterRestCategoriesController {
  /**
   * Never instantiated; Dagger uses only the module's annotations and abstract binding.
   */
  private MainControllersBuilder_SearchFilterRestCategoriesController() {}

  @Binds
  @IntoMap
  @ControllerKey(SearchFilterRestCategoriesController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      SearchFilterRestCategoriesControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface SearchFilterRestCategoriesControllerSubcomponent extends AndroidInjector<SearchFilterRestCategoriesController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchFilterRestCategoriesController> {}
  }
}
