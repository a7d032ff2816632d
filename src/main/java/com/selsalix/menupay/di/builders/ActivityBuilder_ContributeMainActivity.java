/*
 * Lets MainActivity receive its dependencies. The module declares a subcomponent for MainActivity
 * and puts that subcomponent's builder into the activity injector factory map under the
 * MainActivity class key, where a dispatching activity injector can find it.
 */
package com.selsalix.menupay.di.builders;

import android.app.Activity;

import com.selsalix.menupay.di.modules.MainActivityModule;
import com.selsalix.menupay.di.scopes.ActivityScope;
import com.selsalix.menupay.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeMainActivity {
  private ActivityBuilder_ContributeMainActivity() {}

  /**
   * Keyed by MainActivity.class; a second entry with the same key in the same map would fail as a
   * duplicate map key.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  /**
   * Activity-scoped, so bindings marked ActivityScope in its two modules are shared within one
   * subcomponent instance.
   */
  @ActivityScope
  @Subcomponent(modules = {MainActivityModule.class, MainControllersBuilder.class})
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
