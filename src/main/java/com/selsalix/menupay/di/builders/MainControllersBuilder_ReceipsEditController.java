/*
 * Lets Dagger inject EditNotePhotoController. The module's name differs from the controller it
 * serves. Its EditNotePhotoControllerSubcomponent Builder is bound into the controller injector
 * factory map under EditNotePhotoController.class, and the subcomponent built from that entry
 * injects the controller's members.
 */
package com.selsalix.menupay.di.builders;

import com.bluelinelabs.conductor.Controller;
import com.ivianuu.contributer.conductor.ControllerKey;
import com.selsalix.menupay.function.profile.myReceipts.edit.EditNotePhotoController;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      MainControllersBuilder_ReceipsEditController.EditNotePhotoControllerSubcomponent.class
)
public abstract class MainControllersBuilder_ReceipsEditController {
  private MainControllersBuilder_ReceipsEditController() {}

  @Binds
  @IntoMap
  @ControllerKey(EditNotePhotoController.class)
  abstract AndroidInjector.Factory<? extends Controller> bindAndroidInjectorFactory(
      EditNotePhotoControllerSubcomponent.Builder builder);

  @Subcomponent
  public interface EditNotePhotoControllerSubcomponent extends AndroidInjector<EditNotePhotoController> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditNotePhotoController> {}
  }
}
