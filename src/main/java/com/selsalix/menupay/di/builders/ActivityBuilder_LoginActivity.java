/*
 * Lets LoginActivity receive its dependencies. A subcomponent for LoginActivity is declared here,
 * and its builder is bound into the activity injector factory map under the LoginActivity class
 * key for a dispatching activity injector to look up.
 */
package com.selsalix.menupay.di.builders;

import android.app.Activity;

import com.selsalix.menupay.di.modules.LoginActivityModule;
import com.selsalix.menupay.di.scopes.ActivityScope;
import com.selsalix.menupay.function.login.LoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_LoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivityBuilder_LoginActivity {
  private ActivityBuilder_LoginActivity() {}

  /**
   * The builder, not a built subcomponent, is the map value, so a subcomponent can be created for
   * each activity being injected.
   */
  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  /**
   * Installs LoginActivityModule and LoginControllersBuilder; ActivityScope bindings are shared
   * within one subcomponent instance.
   */
  @ActivityScope
  @Subcomponent(modules = {LoginActivityModule.class, LoginControllersBuilder.class})
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
