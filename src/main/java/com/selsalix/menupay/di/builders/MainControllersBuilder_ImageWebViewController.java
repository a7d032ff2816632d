/*
 * Provides the injector factory for ImageWebViewController, keyed by that class in the controller
 * injector map. The factory is the subcomponent builder, which creates a new subcomponent per
 * injection.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.base.ImageWebViewController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_ImageWebViewController.ImageWebViewControllerSubcomponent.class
)
public abstract class MainControllersBuilder_ImageWebViewController {
  private MainControllersBuilder_ImageWebViewController() {}

  @Binds
  @IntoMap
  @ControllerKey(ImageWebViewController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      ImageWebViewControllerSubcomponent.Builder builder);

  /**
   * Has no modules of its own and relies on bindings from the parent component that installs this
   * module.
   */
  @Subcomponent
  public interface ImageWebViewControllerSubcomponent extends AndroidInjector<ImageWebViewController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ImageWebViewController> {}
  }
}
