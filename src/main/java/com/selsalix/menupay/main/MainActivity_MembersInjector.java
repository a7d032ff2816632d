/*
 * Fills the dependency fields of a MainActivity across its class chain. injectMembers takes one
 * value from each of six providers. It sets the two fragment injectors held by the
 * DaggerAppCompatActivity superclass, then the controller injector, locale manager and app service
 * held by BaseActivity. The activity's own analytics field is set last.
 */
package com.selsalix.menupay.main;

import androidx.fragment.app.Fragment;

import com.bluelinelabs.conductor.Controller;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseActivity_MembersInjector;
import com.selsalix.menupay.localization.LocaleManager;
import com.selsalix.menupay.utils.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Used for androidx fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Used for platform android.app.Fragment instances; the two fragment types are distinct classes,
   * so each needs its own dispatching injector.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Supplies the injector for Conductor Controller objects, which are neither kind of fragment.
   */
  private final Provider<DispatchingAndroidInjector<Controller>> controllerInjectorProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores all six providers without resolving them; the parameter order is the order the
   * injection steps use.
   */
  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Controller>> controllerInjectorProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<AppService> appServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.controllerInjectorProvider = controllerInjectorProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Controller>> controllerInjectorProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<AppService> appServiceProvider,
      Provider<Analytics> analyticsProvider) {
    // Passes the providers through in constructor order; swapping the two fragment providers would
    // be caught only by their generic types.
    return new MainActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, controllerInjectorProvider, localeManagerProvider, appServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // These two fields belong to the DaggerAppCompatActivity superclass, so its own injector
    // helpers write them.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // The next three fields are declared on BaseActivity and are set through its injector.
    BaseActivity_MembersInjector.injectControllerInjector(instance, controllerInjectorProvider.get());
    BaseActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseActivity_MembersInjector.injectAppService(instance, appServiceProvider.get());
    // Set after every inherited field, so an exception from an earlier provider leaves analytics
    // null.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static, so only analytics can be replaced on an existing activity, for example after
   * construction outside the usual path.
   */
  public static void injectAnalytics(MainActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
