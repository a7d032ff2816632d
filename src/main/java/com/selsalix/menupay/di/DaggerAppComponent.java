package com.selsalix.menupay.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import com.google.common.collect.ImmutableMap;
import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.MenuPayApp_MembersInjector;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.di.builders.ActivityBuilder_ContributeMainActivity;
import com.selsalix.menupay.di.builders.ActivityBuilder_LoginActivity;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_AddCreditCardWebViewController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_BonusInfoController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_BonusTabController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_ContactUsController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_EnterPasswordController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_ForgotPasswordController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_GiftsTabController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_IntermediateController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_LocalePickController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_PermissionsController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_PickerController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_PinCodeController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_PlaceholderController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignInController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignUpAddCardSuccess;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignUpCodeController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignUpUserRegistration;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TermsController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TourController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TourPageController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TrialChangeEmailController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TrialCheckAccessController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TrialSuccessController;
import com.selsalix.menupay.di.builders.LoginControllersBuilder_BiometricController;
import com.selsalix.menupay.di.builders.LoginControllersBuilder_NoSignupCodeController;
import com.selsalix.menupay.di.builders.LoginControllersBuilder_SuccessController;
import com.selsalix.menupay.di.builders.ServiceModule_ContributeFirebaseMessagingService;
import com.selsalix.menupay.di.modules.ApiModule;
import com.selsalix.menupay.di.modules.ApiModule_ProvideAppServiceFactory;
import com.selsalix.menupay.di.modules.ApiModule_ProvideLoginServiceFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideAnalyticsFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideDisplayMetricsFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideLanguageManagerFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideLocaleManagerFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideSearchFilterRepositoryFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideSharedPreferencesFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideSilentPushRepoFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideStringLoaderFactory;
import com.selsalix.menupay.firebase.FirebaseMessagingService;
import com.selsalix.menupay.firebase.FirebaseMessagingService_MembersInjector;
import com.selsalix.menupay.firebase.SilentPushRepo;
import com.selsalix.menupay.function.discover.search.filter.SearchFilterRepository;
import com.selsalix.menupay.function.login.LoginActivity;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.localization.LanguageManager;
import com.selsalix.menupay.localization.LanguageStringsLoader;
import com.selsalix.menupay.localization.LocaleManager;
import com.selsalix.menupay.main.MainActivity;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  private Provider<ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_LoginActivity.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  private Provider<ServiceModule_ContributeFirebaseMessagingService.FirebaseMessagingServiceSubcomponent.Builder> firebaseMessagingServiceSubcomponentBuilderProvider;

  private Provider<MenuPayApp> seedInstanceProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<LocaleManager> provideLocaleManagerProvider;

  private ApiModule_ProvideAppServiceFactory provideAppServiceProvider;

  private Provider<LanguageManager> provideLanguageManagerProvider;

  private Provider<LanguageStringsLoader> provideStringLoaderProvider;

  private ApiModule apiModule;

  private MenuPayApp seedInstance;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<DisplayMetrics> provideDisplayMetricsProvider;

  private Provider<SilentPushRepo> provideSilentPushRepoProvider;

  private Provider<SearchFilterRepository> provideSearchFilterRepositoryProvider;

  // All provider wiring happens once, in initialize(), before any inject() call can use it.
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    // ImmutableMap.of rejects duplicate keys with IllegalArgumentException, so each Activity class
    // may appear only once. The raw Provider casts are needed because the builder providers are
    // not typed as Provider<AndroidInjector.Factory<...>>; the unchecked warnings are suppressed
    // on the class.
    return ImmutableMap.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>of(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider, LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider);
  }

  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver(
      ) {
    // The map is empty, so no BroadcastReceiver type has a factory registered. Any injection
    // request routed through this dispatcher finds nothing to use. The same holds for the Fragment
    // and ContentProvider dispatchers.
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(ImmutableMap.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>of());
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(ImmutableMap.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>of());
  }

  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getMapOfClassOfAndProviderOfFactoryOf2() {
    // Only FirebaseMessagingService is registered for services. Any other Service subclass has no
    // factory here.
    return ImmutableMap.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>of(FirebaseMessagingService.class, (Provider) firebaseMessagingServiceSubcomponentBuilderProvider);
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.<Service>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider(
      ) {
    return DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(ImmutableMap.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>of());
  }

  private AppService getAppService() {
    // This makes a new AppService on every call, with no caching. Each injected
    // FirebaseMessagingService therefore gets its own instance.
    return ApiModule_ProvideAppServiceFactory.proxyProvideAppService(apiModule, seedInstance);
  }

  private LoginService getLoginService() {
    return ApiModule_ProvideLoginServiceFactory.proxyProvideLoginService(apiModule, seedInstance);
  }

  private void initialize(final Builder builder) {
    // Each get() returns a new builder, so every MainActivity or LoginActivity instance gets its
    // own subcomponent rather than sharing one.
    this.mainActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.loginActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_LoginActivity.LoginActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_LoginActivity.LoginActivitySubcomponent.Builder get() {
        return new LoginActivitySubcomponentBuilder();
      }
    };
    this.firebaseMessagingServiceSubcomponentBuilderProvider = new Provider<ServiceModule_ContributeFirebaseMessagingService.FirebaseMessagingServiceSubcomponent.Builder>() {
      @Override
      public ServiceModule_ContributeFirebaseMessagingService.FirebaseMessagingServiceSubcomponent.Builder get() {
        return new FirebaseMessagingServiceSubcomponentBuilder();
      }
    };
    // This wraps the app instance given to the builder. Every get() returns that same object.
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // The order of these assignments matters. Each create() call captures the provider field as it
    // stands at that moment. If a dependency were assigned after the provider that uses it, the
    // dependent factory would hold null and fail on first get(). Context comes first, then
    // SharedPreferences, then LocaleManager and LanguageManager.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule, seedInstanceProvider));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideLocaleManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideLocaleManagerFactory.create(builder.applicationModule, provideSharedPreferencesProvider, provideApplicationContextProvider));
    // Unlike its neighbours this factory is not wrapped in DoubleCheck, so every get() builds a
    // new AppService. LanguageManager receives the provider itself, but because LanguageManager is
    // cached it asks for an AppService at most once through this path.
    this.provideAppServiceProvider = ApiModule_ProvideAppServiceFactory.create(builder.apiModule, seedInstanceProvider);
    this.provideLanguageManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideLanguageManagerFactory.create(builder.applicationModule, provideApplicationContextProvider, provideSharedPreferencesProvider, provideAppServiceProvider));
    this.provideStringLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvideStringLoaderFactory.create(builder.applicationModule, provideLanguageManagerProvider));
    // getAppService() and getLoginService() read these two fields. Any call to them before
    // initialize() reaches this point would pass null module and app values.
    this.apiModule = builder.apiModule;
    this.seedInstance = builder.seedInstance;
    // These remaining providers are cached with DoubleCheck. Each is built at most once per
    // component, on first get(), and is shared by everything that asks for it afterwards.
    this.provideAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticsFactory.create(builder.applicationModule, provideApplicationContextProvider));
    // These three factories depend on nothing but the module, so their position in this sequence
    // is free.
    this.provideDisplayMetricsProvider = DoubleCheck.provider(ApplicationModule_ProvideDisplayMetricsFactory.create(builder.applicationModule));
    this.provideSilentPushRepoProvider = DoubleCheck.provider(ApplicationModule_ProvideSilentPushRepoFactory.create(builder.applicationModule));
    this.provideSearchFilterRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchFilterRepositoryFactory.create(builder.applicationModule));
  }

  @Override
  public void inject(MenuPayApp menuPayApp) {
    // This fills the app's injector fields and its locale, language and string-loader members. It
    // should be called once, early, before any activity or service asks the app for an injector.
    injectMenuPayApp(menuPayApp);
  }

  private MenuPayApp injectMenuPayApp(MenuPayApp instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // This runs only after all five dispatcher fields have been set on the instance.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The get() calls below trigger lazy construction of the cached chain. LocaleManager pulls
    // SharedPreferences and Context. LanguageManager also pulls AppService. So injecting the app
    // is the point where these singletons are first created.
    MenuPayApp_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
    MenuPayApp_MembersInjector.injectLanguageManager(instance, provideLanguageManagerProvider.get());
    MenuPayApp_MembersInjector.injectLanguageStringsLoader(instance, provideStringLoaderProvider.get());
    // This is a second, separate dispatcher instance, not the one passed to injectServiceInjector
    // above. Each getDispatchingAndroidInjectorOfService() call builds a fresh map and dispatcher,
    // though both resolve FirebaseMessagingService the same way.
    MenuPayApp_MembersInjector.injectDispatchingServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    return instance;
  }

  private final class FirebaseMessagingServiceSubcomponentBuilder extends ServiceModule_ContributeFirebaseMessagingService.FirebaseMessagingServiceSubcomponent.Builder {
    private FirebaseMessagingService seedInstance;

    @Override
    public ServiceModule_ContributeFirebaseMessagingService.FirebaseMessagingServiceSubcomponent build() {
      // build() fails with IllegalStateException unless seedInstance() was called first, so a
      // subcomponent is never created without its service.
      if (seedInstance == null) {
        throw new IllegalStateException(FirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new FirebaseMessagingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FirebaseMessagingService service) {
      // A null service is rejected here with NullPointerException instead of being stored and
      // failing later inside build().
      this.seedInstance = Preconditions.checkNotNull(service);
    }
  }

  // This holds per-activity providers for the controller subcomponent builders, plus RxPermissions
  // and PermissionManager bound to the login activity. Being an inner class, it can also reach the
  // app-wide providers of the outer component.
  private final class LoginActivitySubcomponentImpl implements ActivityBuilder_LoginActivity.LoginActivitySubcomponent {
    private Provider<GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent.Builder> localePickControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TourController.TourControllerSubcomponent.Builder> tourControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent.Builder> tourPageControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignInController.SignInControllerSubcomponent.Builder> signInControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent.Builder> enterPasswordControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent.Builder> forgotPasswordControllerSubcomponentBuilderProvider;

    private Provider<LoginControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder> successControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TermsController.TermsControllerSubcomponent.Builder> termsControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent.Builder> pinCodeControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent.Builder> infoControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent.Builder> contactUsControllerSubcomponentBuilderProvider;

    private Provider<LoginControllersBuilder_NoSignupCodeController.NoSignupCodeControllerSubcomponent.Builder> noSignupCodeControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent.Builder> signupCodeControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent.Builder> signupUserRegistrationControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent.Builder> addCreditCardWebViewControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent.Builder> signUpAddCardSuccessControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.Builder> bonusTabControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent.Builder> giftsTabControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder> checkAccessControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder> trialMessageControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder> changeEmailControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PickerController.PickerControllerSubcomponent.Builder> pickerControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent.Builder> intermediateControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent.Builder> placeholderControllerSubcomponentBuilderProvider;

    private Provider<LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent.Builder> biometricControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent.Builder> permissionsControllerSubcomponentBuilderProvider;

    private Provider<LoginActivity> seedInstanceProvider;

    private Provider<RxPermissions> provideRxPermissionsProvider;

    private Provider<PermissionManager> providePermissionManagerProvider;

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * No androidx Fragment types are registered, so this dispatcher has no factories to hand out.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment(
        ) {
      return DispatchingAndroidInjector_Factory.<androidx.fragment.app.Fragment>newDispatchingAndroidInjector(ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>of());
    }
  }

  private final class FirebaseMessagingServiceSubcomponentImpl implements ServiceModule_ContributeFirebaseMessagingService.FirebaseMessagingServiceSubcomponent {
    /**
     * The builder argument is not read. The service instance is needed only when inject() is
     * called.
     */
    private FirebaseMessagingServiceSubcomponentImpl(FirebaseMessagingServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(FirebaseMessagingService firebaseMessagingService) {
      injectFirebaseMessagingService(firebaseMessagingService);
    }

    private FirebaseMessagingService injectFirebaseMessagingService(
        FirebaseMessagingService instance) {
      // A fresh AppService per service injection. SilentPushRepo, by contrast, is the
      // component-wide cached instance, so every service injection shares the same repo.
      FirebaseMessagingService_MembersInjector.injectAppService(instance, getAppService());
      FirebaseMessagingService_MembersInjector.injectSilentPushRepo(instance, provideSilentPushRepoProvider.get());
      return instance;
    }
  }
}
