package com.selsalix.menupay.di;

import android.util.DisplayMetrics;
import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.di.builders.ActivityBuilder_LoginActivity;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_AddCreditCardWebViewController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_BonusTabController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_ContactUsController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_GiftsTabController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_LocalePickController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_PinCodeController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_PlaceholderController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignInController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignUpCodeController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignUpUserRegistration;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TermsController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TourController;
import com.selsalix.menupay.function.balance.bonusTab.BonusTabController;
import com.selsalix.menupay.function.balance.bonusTab.BonusTabController_MembersInjector;
import com.selsalix.menupay.function.balance.giftsTab.GiftsTabController;
import com.selsalix.menupay.function.balance.giftsTab.GiftsTabController_MembersInjector;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController;
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController_MembersInjector;
import com.selsalix.menupay.function.locale.LocalePickController;
import com.selsalix.menupay.function.locale.LocalePickController_MembersInjector;
import com.selsalix.menupay.function.login.contactUs.ContactUsController;
import com.selsalix.menupay.function.login.contactUs.ContactUsController_MembersInjector;
import com.selsalix.menupay.function.login.pinCode.PinCodeController;
import com.selsalix.menupay.function.login.pinCode.PinCodeController_MembersInjector;
import com.selsalix.menupay.function.login.signin.SignInController;
import com.selsalix.menupay.function.login.signin.SignInController_MembersInjector;
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController;
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController_MembersInjector;
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController;
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController;
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController_MembersInjector;
import com.selsalix.menupay.function.tour.TourController;
import com.selsalix.menupay.localization.LocaleManager;
import com.selsalix.menupay.utils.Analytics;
import com.selsalix.menupay.utils.PlaceholderController;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root object graph of the app. The fields here hold app-wide providers. Each nested subcomponent
 * reads them through DaggerAppComponent.this, so every controller draws from the same provider
 * fields.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read by the sign-up registration and add-card injections through the outer instance.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<DisplayMetrics> provideDisplayMetricsProvider;

  private Provider<LocaleManager> provideLocaleManagerProvider;

  private MenuPayApp seedInstance;

  /**
   * Subcomponent for the login activity. Every controller subcomponent nested inside it shares its
   * own providers for RxPermissions and PermissionManager, so those two come from this
   * activity-level graph rather than from the app graph.
   */
  private final class LoginActivitySubcomponentImpl implements ActivityBuilder_LoginActivity.LoginActivitySubcomponent {
    /**
     * Read by every controller injection below for the inherited BaseController field. Which
     * object get() returns depends on how this provider is bound.
     */
    private Provider<RxPermissions> provideRxPermissionsProvider;

    private Provider<PermissionManager> providePermissionManagerProvider;

    /**
     * Collects the controller to be injected. build() refuses to run until seedInstance has been
     * given a non-null controller.
     */
    private final class SignInControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignInController.SignInControllerSubcomponent.Builder {
      private SignInController seedInstance;

      @Override
      public GlobalControllersBuilder_SignInController.SignInControllerSubcomponent build() {
        // With no seed, build() fails here with an IllegalStateException naming the controller
        // class, and no subcomponent is returned.
        if (seedInstance == null) {
          throw new IllegalStateException(SignInController.class.getCanonicalName() + " must be set");
        }
        return new SignInControllerSubcomponentImpl(this);
      }

      /**
       * checkNotNull rejects null at once, so a null controller fails at this call and never
       * reaches build().
       */
      @Override
      public void seedInstance(SignInController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The constructor keeps nothing from the builder. inject works only on the controller passed
     * to it, which need not be the seeded one.
     */
    private final class SignInControllerSubcomponentImpl
        implements GlobalControllersBuilder_SignInController.SignInControllerSubcomponent {
      private SignInControllerSubcomponentImpl(SignInControllerSubcomponentBuilder builder) {

      }

      /**
       * The helper's return value is dropped because the controller is changed in place.
       */
      @Override
      public void inject(SignInController instance) {
        injectSignInController(instance);
      }

      /**
       * The two BaseController members go first, then SignInController's own. Every getter and
       * get() runs again on each call, so injecting the same controller twice sets all five fields
       * again.
       */
      private SignInController injectSignInController(SignInController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // The login service comes from the app component, not from this activity subcomponent.
        SignInController_MembersInjector.injectLoginService(instance, DaggerAppComponent.this.getLoginService());
        // Display metrics and locale manager are the only ones here that no other login-flow
        // controller except LocalePickController receives.
        SignInController_MembersInjector.injectDisplayMetrics(instance, DaggerAppComponent.this.provideDisplayMetricsProvider.get());
        SignInController_MembersInjector.injectLocaleManager(instance, DaggerAppComponent.this.provideLocaleManagerProvider.get());
        return instance;
      }
    }

    private final class SignupCodeControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent.Builder {
      private SignupCodeController seedInstance;

      @Override
      public GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent build() {
        // Same rule as the sign-in builder: no seed, no subcomponent.
        if (seedInstance == null) {
          throw new IllegalStateException(SignupCodeController.class.getCanonicalName() + " must be set");
        }
        return new SignupCodeControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SignupCodeController instance) {
        // Null is refused here, as in every builder in this activity subcomponent.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class SignupCodeControllerSubcomponentImpl
        implements GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent {
      /**
       * Neither the builder nor its seed is kept.
       */
      private SignupCodeControllerSubcomponentImpl(SignupCodeControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SignupCodeController instance) {
        injectSignupCodeController(instance);
      }

      /**
       * Only the base members plus the login service; this controller gets no display metrics,
       * locale manager or Analytics.
       */
      private SignupCodeController injectSignupCodeController(SignupCodeController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SignupCodeController_MembersInjector.injectLoginService(instance, DaggerAppComponent.this.getLoginService());
        return instance;
      }
    }

    private final class SignupUserRegistrationControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent.Builder {
      private SignupUserRegistrationController seedInstance;

      @Override
      public GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent build() {
        // Fails the same way as the other builders when seedInstance was never called.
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
      /**
       * Nothing from the builder is stored.
       */
      private SignupUserRegistrationControllerSubcomponentImpl(SignupUserRegistrationControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SignupUserRegistrationController instance) {
        injectSignupUserRegistrationController(instance);
      }

      private SignupUserRegistrationController injectSignupUserRegistrationController(
          SignupUserRegistrationController instance) {
        // Base members are set before the controller's own, so its own members are filled on an
        // instance whose inherited fields are already set.
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SignupUserRegistrationController_MembersInjector.injectLoginService(instance, DaggerAppComponent.this.getLoginService());
        // Besides the login service, this controller also takes Analytics from the app graph.
        SignupUserRegistrationController_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        return instance;
      }
    }

    private final class PinCodeControllerSubcomponentBuilder
        extends GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent.Builder {
      private PinCodeController seedInstance;

      @Override
      public GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent build() {
        // No seed means an IllegalStateException, not a half-built subcomponent.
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
      /**
       * The builder is accepted but unused.
       */
      private PinCodeControllerSubcomponentImpl(PinCodeControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(PinCodeController instance) {
        injectPinCodeController(instance);
      }

      /**
       * Same shape as the sign-up code injection: base members plus the login service.
       */
      private PinCodeController injectPinCodeController(PinCodeController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PinCodeController_MembersInjector.injectLoginService(instance, DaggerAppComponent.this.getLoginService());
        return instance;
      }
    }

    private final class LocalePickControllerSubcomponentBuilder
        extends GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent.Builder {
      private LocalePickController seedInstance;

      @Override
      public GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent build() {
        // Seed required, as in the other builders.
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
      /**
       * Nothing from the builder is kept.
       */
      private LocalePickControllerSubcomponentImpl(LocalePickControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(LocalePickController instance) {
        injectLocalePickController(instance);
      }

      /**
       * The only controller in this activity that takes LocaleManager without a login service.
       */
      private LocalePickController injectLocalePickController(LocalePickController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        LocalePickController_MembersInjector.injectLocaleManager(instance, DaggerAppComponent.this.provideLocaleManagerProvider.get());
        return instance;
      }
    }

    private final class AddCreditCardWebViewControllerSubcomponentBuilder
        extends GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent.Builder {
      private AddCreditCardWebViewController seedInstance;

      @Override
      public GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent build() {
        // Seed required before build() returns.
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
      /**
       * Nothing from the builder is kept.
       */
      private AddCreditCardWebViewControllerSubcomponentImpl(
          AddCreditCardWebViewControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(AddCreditCardWebViewController instance) {
        injectAddCreditCardWebViewController(instance);
      }

      /**
       * Takes the login service and Analytics, both from the app component.
       */
      private AddCreditCardWebViewController injectAddCreditCardWebViewController(
          AddCreditCardWebViewController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        AddCreditCardWebViewController_MembersInjector.injectLoginService(instance, DaggerAppComponent.this.getLoginService());
        AddCreditCardWebViewController_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        return instance;
      }
    }

    private final class PlaceholderControllerSubcomponentBuilder
        extends GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent.Builder {
      private PlaceholderController seedInstance;

      @Override
      public GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent build() {
        // Seed required before build() returns.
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
      /**
       * The builder is accepted but unused.
       */
      private PlaceholderControllerSubcomponentImpl(PlaceholderControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(PlaceholderController instance) {
        injectPlaceholderController(instance);
      }

      /**
       * Only the two inherited BaseController members are set. Nothing specific to
       * PlaceholderController is injected.
       */
      private PlaceholderController injectPlaceholderController(PlaceholderController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    private final class TermsControllerSubcomponentBuilder
        extends GlobalControllersBuilder_TermsController.TermsControllerSubcomponent.Builder {
      private TermsController seedInstance;

      @Override
      public GlobalControllersBuilder_TermsController.TermsControllerSubcomponent build() {
        // Seed required before build() returns.
        if (seedInstance == null) {
          throw new IllegalStateException(TermsController.class.getCanonicalName() + " must be set");
        }
        return new TermsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TermsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class TermsControllerSubcomponentImpl
        implements GlobalControllersBuilder_TermsController.TermsControllerSubcomponent {
      /**
       * The builder is accepted but unused.
       */
      private TermsControllerSubcomponentImpl(TermsControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(TermsController instance) {
        injectTermsController(instance);
      }

      /**
       * The terms, contact-us, bonus and gifts controllers take the app service instead of the
       * login service.
       */
      private TermsController injectTermsController(TermsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // The app service is fetched from the outer component on every injection.
        TermsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class ContactUsControllerSubcomponentBuilder
        extends GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent.Builder {
      private ContactUsController seedInstance;

      @Override
      public GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent build() {
        // Seed required before build() returns.
        if (seedInstance == null) {
          throw new IllegalStateException(ContactUsController.class.getCanonicalName() + " must be set");
        }
        return new ContactUsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ContactUsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class ContactUsControllerSubcomponentImpl
        implements GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent {
      /**
       * The builder is accepted but unused.
       */
      private ContactUsControllerSubcomponentImpl(ContactUsControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ContactUsController instance) {
        injectContactUsController(instance);
      }

      /**
       * Same members as the terms injection: base members plus the app service.
       */
      private ContactUsController injectContactUsController(ContactUsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ContactUsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class BonusTabControllerSubcomponentBuilder
        extends GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.Builder {
      private BonusTabController seedInstance;

      @Override
      public GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent build() {
        // Seed required before build() returns.
        if (seedInstance == null) {
          throw new IllegalStateException(BonusTabController.class.getCanonicalName() + " must be set");
        }
        return new BonusTabControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BonusTabController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class BonusTabControllerSubcomponentImpl
        implements GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent {
      /**
       * The builder is accepted but unused.
       */
      private BonusTabControllerSubcomponentImpl(BonusTabControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(BonusTabController instance) {
        injectBonusTabController(instance);
      }

      /**
       * Base members plus the app service. There is no login service, though the tab sits under
       * the login activity's graph.
       */
      private BonusTabController injectBonusTabController(BonusTabController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        BonusTabController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class GiftsTabControllerSubcomponentBuilder
        extends GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent.Builder {
      private GiftsTabController seedInstance;

      @Override
      public GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent build() {
        // Seed required before build() returns.
        if (seedInstance == null) {
          throw new IllegalStateException(GiftsTabController.class.getCanonicalName() + " must be set");
        }
        return new GiftsTabControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(GiftsTabController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class GiftsTabControllerSubcomponentImpl
        implements GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent {
      /**
       * The builder is accepted but unused.
       */
      private GiftsTabControllerSubcomponentImpl(GiftsTabControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(GiftsTabController instance) {
        injectGiftsTabController(instance);
      }

      /**
       * Mirrors the bonus tab injection: base members plus the app service.
       */
      private GiftsTabController injectGiftsTabController(GiftsTabController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        GiftsTabController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * Builder for the tour controller. Its seed rules match the other builders.
     */
    private final class TourControllerSubcomponentBuilder
        extends GlobalControllersBuilder_TourController.TourControllerSubcomponent.Builder {
      private TourController seedInstance;

      @Override
      public GlobalControllersBuilder_TourController.TourControllerSubcomponent build() {
        // With no seed, this throws an IllegalStateException naming TourController.
        if (seedInstance == null) {
          throw new IllegalStateException(TourController.class.getCanonicalName() + " must be set");
        }
        return new TourControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TourController instance) {
        // A null tour controller is rejected here, before build() is reached.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }
  }
}
