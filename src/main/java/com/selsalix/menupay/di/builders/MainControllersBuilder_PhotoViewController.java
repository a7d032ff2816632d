/*
 * Registers how PhotoViewController instances get their dependencies. The module declares
 * PhotoViewControllerSubcomponent, and its Builder goes into the multibound map of controller
 * injector factories keyed by PhotoViewController.class.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.myReceipts.photoView.PhotoViewController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_PhotoViewController.PhotoViewControllerSubcomponent.class
)
public abstract class MainControllersBuilder_PhotoViewController {
  private MainControllersBuilder_PhotoViewController() {}

  /**
   * The map key is the controller class, and Dagger rejects a second entry with the same key in
   * one component, so each controller class is contributed once.
   */
  @Binds
  @IntoMap
  @ControllerKey(PhotoViewController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      PhotoViewControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface PhotoViewControllerSubcomponent extends AndroidInjector<PhotoViewController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PhotoViewController> {}
  }
}
