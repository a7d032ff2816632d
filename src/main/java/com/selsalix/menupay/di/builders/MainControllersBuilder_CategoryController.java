/*
 * Adds a factory entry for CategoryController to the injector map. Injection looks up the
 * controller's class, gets the builder and creates a subcomponent seeded with that controller.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.category.CategoryController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_CategoryController.CategoryControllerSubcomponent.class
)
public abstract class MainControllersBuilder_CategoryController {
  private MainControllersBuilder_CategoryController() {}

  @Binds
  @IntoMap
  @ControllerKey(CategoryController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      CategoryControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface CategoryControllerSubcomponent extends AndroidInjector<CategoryController> {
    /**
     * The inherited seedInstance takes the CategoryController being injected and makes that
     * instance itself available as a binding inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CategoryController> {}
  }
}
