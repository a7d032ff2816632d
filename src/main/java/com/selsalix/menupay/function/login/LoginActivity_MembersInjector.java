/*
 * Populates a LoginActivity's injected fields as a Dagger MembersInjector. Six providers are
 * stored and resolved on each injectMembers call, in the order of the class hierarchy. The two
 * fragment injectors go through DaggerAppCompatActivity_MembersInjector. The controller injector,
 * locale manager and app service go through BaseActivity_MembersInjector. The analytics field
 * declared on LoginActivity is set last. Two Fragment types appear: the imported androidx Fragment
 * and the fully qualified android.app.Fragment, so each fragment family gets its own dispatching
 * injector.
 */
package com.selsalix.menupay.function.login;

import androidx.fragment.app.Fragment;

import com.bluelinelabs.conductor.Controller;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseActivity_MembersInjector;
import com.selsalix.menupay.localization.LocaleManager;
import com.selsalix.menupay.utils.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Dispatching injector for androidx support fragments hosted by the activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Same role for platform android.app.Fragment instances; the full name avoids a clash with the
   * imported androidx Fragment.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Controller is Conductor's Controller, so controllers shown in this activity can obtain their
   * own injection through this dispatcher.
   */
  private final Provider<DispatchingAndroidInjector<Controller>> controllerInjectorProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public LoginActivity_MembersInjector(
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

  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Controller>> controllerInjectorProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<AppService> appServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new LoginActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, controllerInjectorProvider, localeManagerProvider, appServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Superclass fields are filled from the outermost Dagger activity class inward, before any
    // LoginActivity field, so base setup sees its injectors in place.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectControllerInjector(instance, controllerInjectorProvider.get());
    BaseActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    // The fully qualified name refers to the same BaseActivity_MembersInjector used through the
    // import on the lines just above.
    com.selsalix.menupay.function.base.BaseActivity_MembersInjector.injectAppService(instance, appServiceProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Only field declared on LoginActivity itself. It is written with a plain assignment, so
   * analytics cannot be private.
   */
  public static void injectAnalytics(LoginActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
