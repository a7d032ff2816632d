/*
 * Makes ExpenseSystemsController injectable by mapping its class to this subcomponent's builder.
 * If the parent component does not include this module, injecting the controller finds no factory
 * for it.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.settings.expenses.ExpenseSystemsController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_ExpenseSystemsController.ExpenseSystemsControllerSubcomponent.class
)
public abstract class MainControllersBuilder_ExpenseSystemsController {
  private MainControllersBuilder_ExpenseSystemsController() {}

  /**
   * The builder serves as the factory because AndroidInjector.Builder implements
   * AndroidInjector.Factory. Dagger rejects a second binding for the same key.
   */
  @Binds
  @IntoMap
  @ControllerKey(ExpenseSystemsController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      ExpenseSystemsControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface ExpenseSystemsControllerSubcomponent extends AndroidInjector<ExpenseSystemsController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ExpenseSystemsController> {}
  }
}
