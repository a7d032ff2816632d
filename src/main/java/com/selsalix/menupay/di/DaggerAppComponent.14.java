package com.selsalix.menupay.di;

import android.util.DisplayMetrics;
import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.di.builders.ActivityBuilder_ContributeMainActivity;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_AddCreditCardWebViewController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_LocalePickController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_PermissionsController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_PinCodeController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_PlaceholderController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignInController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignUpCodeController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignUpUserRegistration;
import com.selsalix.menupay.di.modules.ApiModule;
import com.selsalix.menupay.di.modules.ApplicationModule;
import com.selsalix.menupay.di.modules.MainActivityModule;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController;
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController_MembersInjector;
import com.selsalix.menupay.function.locale.LocalePickController;
import com.selsalix.menupay.function.locale.LocalePickController_MembersInjector;
import com.selsalix.menupay.function.login.pinCode.PinCodeController;
import com.selsalix.menupay.function.login.pinCode.PinCodeController_MembersInjector;
import com.selsalix.menupay.function.login.signin.SignInController;
import com.selsalix.menupay.function.login.signin.SignInController_MembersInjector;
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController;
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController_MembersInjector;
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController;
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.function.permissions.PermissionsController;
import com.selsalix.menupay.localization.LocaleManager;
import com.selsalix.menupay.main.MainActivity;
import com.selsalix.menupay.utils.Analytics;
import com.selsalix.menupay.utils.PlaceholderController;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root object graph for the app. Each controller type gets its own subcomponent, nested inside the
 * activity subcomponent, so a controller can only be injected through a built MainActivity
 * subcomponent.
 */
public final class DaggerAppComponent implements AppComponent {
  private ApiModule apiModule;

  private MenuPayApp seedInstance;

  /**
   * App-wide providers. The nested subcomponent classes are inner (non-static) classes, so they
   * read these fields directly from the enclosing component instead of holding copies.
   */
  private Provider<DisplayMetrics> provideDisplayMetricsProvider;

  private Provider<LocaleManager> provideLocaleManagerProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Collects the MainActivity subcomponent's inputs. build() may be called only after
   * seedInstance().
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent.Builder {
    private MainActivityModule mainActivityModule;

    private MainActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent build() {
      // The module is optional for callers. When none is supplied, a default-constructed
      // MainActivityModule is used.
      if (mainActivityModule == null) {
        this.mainActivityModule = new MainActivityModule();
      }
      // The activity itself is mandatory. Building without it fails here with an
      // IllegalStateException naming the class, rather than later at injection time.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // A null activity is rejected immediately with a NullPointerException, so build() never sees
      // a half-set builder.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-activity scope. The permission providers here are tied to the activity, while the display,
   * locale and analytics providers come from the enclosing app component.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent {
    private MainActivity seedInstance;

    /**
     * Every controller injector below reads this provider and the next one. Each get() happens at
     * injection time, so a controller receives whatever the provider yields at that moment.
     */
    private Provider<RxPermissions> provideRxPermissionsProvider;

    private Provider<PermissionManager> providePermissionManagerProvider;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    /**
     * Each controller builder follows the same contract: seedInstance() must receive a non-null
     * controller before build(), and there is no optional module to default.
     */
    private final class PermissionsControllerSubcomponentBuilder
        extends GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent.Builder {
      private PermissionsController seedInstance;

      @Override
      public GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PermissionsController.class.getCanonicalName() + " must be set");
        }
        return new PermissionsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PermissionsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class PermissionsControllerSubcomponentImpl
        implements GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent {
      private PermissionsControllerSubcomponentImpl(PermissionsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PermissionsController controller) {
        injectPermissionsController(controller);
      }

      /**
       * BaseController fields are always set first, then the subclass's own fields. Keep that
       * order when adding a controller so base state is in place before the subclass fields.
       */
      private PermissionsController injectPermissionsController(PermissionsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    private final class SignInControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignInController.SignInControllerSubcomponent.Builder {
      private SignInController seedInstance;

      @Override
      public GlobalControllersBuilder_SignInController.SignInControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SignInController.class.getCanonicalName() + " must be set");
        }
        return new SignInControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SignInController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class SignInControllerSubcomponentImpl
        implements GlobalControllersBuilder_SignInController.SignInControllerSubcomponent {
      private SignInControllerSubcomponentImpl(SignInControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(SignInController controller) {
        injectSignInController(controller);
      }

      /**
       * Sign-in needs the most dependencies of the auth screens: login service, display metrics
       * and locale manager on top of the base permissions.
       */
      private SignInController injectSignInController(SignInController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // getLoginService() is called once per injection, not cached in this subcomponent. Two
        // controllers injected in turn each trigger their own call.
        SignInController_MembersInjector.injectLoginService(instance, getLoginService());
        SignInController_MembersInjector.injectDisplayMetrics(instance, provideDisplayMetricsProvider.get());
        SignInController_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
        return instance;
      }
    }

    private final class SignupCodeControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent.Builder {
      private SignupCodeController seedInstance;

      @Override
      public GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SignupCodeController.class.getCanonicalName() + " must be set");
        }
        return new SignupCodeControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SignupCodeController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class SignupCodeControllerSubcomponentImpl
        implements GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent {
      private SignupCodeControllerSubcomponentImpl(SignupCodeControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(SignupCodeController controller) {
        injectSignupCodeController(controller);
      }

      /**
       * Same base-first order as the other controllers. The signup code step adds only the login
       * service.
       */
      private SignupCodeController injectSignupCodeController(SignupCodeController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SignupCodeController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    private final class SignupUserRegistrationControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent.Builder {
      private SignupUserRegistrationController seedInstance;

      @Override
      public GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SignupUserRegistrationController.class.getCanonicalName() + " must be set");
        }
        return new SignupUserRegistrationControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SignupUserRegistrationController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class SignupUserRegistrationControllerSubcomponentImpl
        implements GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent {
      private SignupUserRegistrationControllerSubcomponentImpl(
          SignupUserRegistrationControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(SignupUserRegistrationController controller) {
        injectSignupUserRegistrationController(controller);
      }

      /**
       * Registration is one of two controllers that also receive Analytics. The other is the
       * add-card web view.
       */
      private SignupUserRegistrationController injectSignupUserRegistrationController(
          SignupUserRegistrationController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SignupUserRegistrationController_MembersInjector.injectLoginService(instance, getLoginService());
        SignupUserRegistrationController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
      }
    }

    private final class PinCodeControllerSubcomponentBuilder
        extends GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent.Builder {
      private PinCodeController seedInstance;

      @Override
      public GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PinCodeController.class.getCanonicalName() + " must be set");
        }
        return new PinCodeControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PinCodeController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class PinCodeControllerSubcomponentImpl
        implements GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent {
      private PinCodeControllerSubcomponentImpl(PinCodeControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PinCodeController controller) {
        injectPinCodeController(controller);
      }

      private PinCodeController injectPinCodeController(PinCodeController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PinCodeController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    private final class LocalePickControllerSubcomponentBuilder
        extends GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent.Builder {
      private LocalePickController seedInstance;

      @Override
      public GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(LocalePickController.class.getCanonicalName() + " must be set");
        }
        return new LocalePickControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LocalePickController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class LocalePickControllerSubcomponentImpl
        implements GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent {
      private LocalePickControllerSubcomponentImpl(LocalePickControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(LocalePickController controller) {
        injectLocalePickController(controller);
      }

      /**
       * The locale picker needs no login service. It gets only the shared LocaleManager from the
       * app component, the same provider the sign-in screen uses.
       */
      private LocalePickController injectLocalePickController(LocalePickController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        LocalePickController_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
        return instance;
      }
    }

    private final class AddCreditCardWebViewControllerSubcomponentBuilder
        extends GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent.Builder {
      private AddCreditCardWebViewController seedInstance;

      @Override
      public GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AddCreditCardWebViewController.class.getCanonicalName() + " must be set");
        }
        return new AddCreditCardWebViewControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AddCreditCardWebViewController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class AddCreditCardWebViewControllerSubcomponentImpl
        implements GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent {
      private AddCreditCardWebViewControllerSubcomponentImpl(
          AddCreditCardWebViewControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(AddCreditCardWebViewController controller) {
        injectAddCreditCardWebViewController(controller);
      }

      /**
       * Login service and Analytics are set after the base fields, in the same pattern as
       * registration.
       */
      private AddCreditCardWebViewController injectAddCreditCardWebViewController(
          AddCreditCardWebViewController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        AddCreditCardWebViewController_MembersInjector.injectLoginService(instance, getLoginService());
        AddCreditCardWebViewController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
      }
    }

    private final class PlaceholderControllerSubcomponentBuilder
        extends GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent.Builder {
      private PlaceholderController seedInstance;

      @Override
      public GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PlaceholderController.class.getCanonicalName() + " must be set");
        }
        return new PlaceholderControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PlaceholderController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class PlaceholderControllerSubcomponentImpl
        implements GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent {
      private PlaceholderControllerSubcomponentImpl(PlaceholderControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PlaceholderController controller) {
        injectPlaceholderController(controller);
      }

      /**
       * Only the base-class fields are injected. The placeholder has no dependencies of its own,
       * so adding a field to it means adding a matching line here.
       */
      private PlaceholderController injectPlaceholderController(PlaceholderController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }
  }

  /**
   * Entry point for creating the app component. Only the application instance is required; both
   * modules fall back to defaults.
   */
  private static final class Builder extends AppComponent.Builder {
    private ApplicationModule applicationModule;

    private ApiModule apiModule;

    private MenuPayApp seedInstance;

    @Override
    public AppComponent build() {
      // When no module is supplied, both ApplicationModule and ApiModule are default-constructed.
      // A caller that needs a configured module must pass it in before build().
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // This check runs after the module defaults, so a missing app instance still fails even when
      // both modules were supplied.
      if (seedInstance == null) {
        throw new IllegalStateException(MenuPayApp.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * The builder keeps the first non-null instance it is given until it is replaced. Null throws
     * here, not in build().
     */
    @Override
    public void seedInstance(MenuPayApp instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
