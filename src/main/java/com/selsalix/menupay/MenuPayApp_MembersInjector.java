/*
 * Fills the injectable fields of a MenuPayApp from eight providers. The constructor and the static
 * create method only store the providers; nothing is resolved until injectMembers runs.
 * injectMembers first hands the five dispatching injectors to the Dagger Android base-class
 * injector and marks the instance as injected, then sets the app's own locale, language and
 * string-loader fields. The service-injector provider feeds two fields and is read once for each.
 * The static inject methods each write a single field and can be called without running
 * injectMembers.
 */
package com.selsalix.menupay;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.selsalix.menupay.localization.LanguageManager;
import com.selsalix.menupay.localization.LanguageStringsLoader;
import com.selsalix.menupay.localization.LocaleManager;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MenuPayApp_MembersInjector implements MembersInjector<MenuPayApp> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  /**
   * Shared by two fields, the base-class service injector and
   * MenuPayApp.dispatchingServiceInjector; injectMembers calls get() on it once for each.
   */
  private final Provider<DispatchingAndroidInjector<Service>>
      dispatchingServiceInjectorAndServiceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<LanguageStringsLoader> languageStringsLoaderProvider;

  /**
   * Keeps the providers without calling get() on any of them, so building this injector creates
   * none of the dependencies.
   */
  public MenuPayApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>>
          dispatchingServiceInjectorAndServiceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<LanguageStringsLoader> languageStringsLoaderProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.dispatchingServiceInjectorAndServiceInjectorProvider =
        dispatchingServiceInjectorAndServiceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.languageStringsLoaderProvider = languageStringsLoaderProvider;
  }

  /**
   * Passes the eight providers through unchanged and in the same order to the constructor; like
   * the constructor, it resolves nothing.
   */
  public static MembersInjector<MenuPayApp> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>>
          dispatchingServiceInjectorAndServiceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<LanguageStringsLoader> languageStringsLoaderProvider) {
    return new MenuPayApp_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        dispatchingServiceInjectorAndServiceInjectorProvider,
        contentProviderInjectorProvider,
        localeManagerProvider,
        languageManagerProvider,
        languageStringsLoaderProvider);
  }

  @Override
  public void injectMembers(MenuPayApp instance) {
    // The five base-class fields are assigned first and injectSetInjected follows them, so the
    // instance is marked injected only once all dispatching injectors hold values.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, dispatchingServiceInjectorAndServiceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The app's own fields are written after the base class is marked injected; whether each get()
    // returns a new or a shared object depends on how that provider is bound.
    injectLocaleManager(instance, localeManagerProvider.get());
    injectLanguageManager(instance, languageManagerProvider.get());
    injectLanguageStringsLoader(instance, languageStringsLoaderProvider.get());
    // Second get() on the service-injector provider; if that binding is unscoped, this field and
    // the base-class service injector may hold different objects.
    injectDispatchingServiceInjector(instance, dispatchingServiceInjectorAndServiceInjectorProvider.get());
  }

  /**
   * A plain field write with no null check; a null argument simply leaves the field null.
   */
  public static void injectLocaleManager(MenuPayApp instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void injectLanguageManager(MenuPayApp instance,
      LanguageManager languageManager) {
    instance.languageManager = languageManager;
  }

  public static void injectLanguageStringsLoader(MenuPayApp instance,
      LanguageStringsLoader languageStringsLoader) {
    instance.languageStringsLoader = languageStringsLoader;
  }

  /**
   * Sets only the app's own field, not the base-class service injector, which is assigned
   * separately in injectMembers.
   */
  public static void injectDispatchingServiceInjector(MenuPayApp instance,
      DispatchingAndroidInjector<Service> dispatchingServiceInjector) {
    instance.dispatchingServiceInjector = dispatchingServiceInjector;
  }
}
