/*
 * Fills every injected field of a BaseActivity from five Providers. The support-library and
 * framework Fragment injectors are fields that BaseActivity inherits from dagger-android's
 * DaggerAppCompatActivity, so they are set through that library's own static injector methods. The
 * Conductor Controller injector, the LocaleManager and the AppService belong to BaseActivity and
 * are set by this class's static setters. injectMembers calls each Provider exactly once,
 * inherited fields first, and only assigns fields, so the activity must already exist.
 */
package com.selsalix.menupay.function.base;

import androidx.fragment.app.Fragment;

import com.bluelinelabs.conductor.Controller;
import com.selsalix.menupay.api.AppService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Fragment here is the androidx Fragment from the import, used for the support fragment
   * injector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Written as android.app.Fragment because the plain name Fragment already refers to the androidx
   * class.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Dispatches injection to Conductor Controller instances; it is stored on the activity as
   * controllerInjector.
   */
  private final Provider<DispatchingAndroidInjector<Controller>> controllerInjectorProvider;

  /**
   * Fully qualified because com.selsalix.menupay.function.base, this class's own package, also has
   * a LocaleManager; this field holds the one from the localization package.
   */
  private final Provider<com.selsalix.menupay.localization.LocaleManager> localeManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Controller>> controllerInjectorProvider,
      Provider<com.selsalix.menupay.localization.LocaleManager> localeManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.controllerInjectorProvider = controllerInjectorProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Controller>> controllerInjectorProvider,
      Provider<com.selsalix.menupay.localization.LocaleManager> localeManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new BaseActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, controllerInjectorProvider, localeManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The inherited fields are set through DaggerAppCompatActivity_MembersInjector, which requires
    // that BaseActivity extends DaggerAppCompatActivity.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // The remaining three fields are BaseActivity's own and are assigned through the static
    // setters below, in constructor-argument order.
    injectControllerInjector(instance, controllerInjectorProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  public static void injectControllerInjector(BaseActivity instance,
      DispatchingAndroidInjector<Controller> controllerInjector) {
    instance.controllerInjector = controllerInjector;
  }

  /**
   * The parameter type is the localization LocaleManager, not the LocaleManager built by
   * LocaleManager_Factory in this package.
   */
  public static void injectLocaleManager(BaseActivity instance,
      com.selsalix.menupay.localization.LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void injectAppService(BaseActivity instance, AppService appService) {
    instance.appService = appService;
  }
}
