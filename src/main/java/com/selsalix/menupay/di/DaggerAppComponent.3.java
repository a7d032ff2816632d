package com.selsalix.menupay.di;

import android.content.SharedPreferences;

import com.selsalix.menupay.MenuPayApp;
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
import com.selsalix.menupay.di.modules.LoginActivityModule_ProvidePermissionManagerFactory;
import com.selsalix.menupay.di.modules.LoginActivityModule_ProvideRxPermissionsFactory;
import com.selsalix.menupay.function.base.BaseActivity_MembersInjector;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.login.LoginActivity;
import com.selsalix.menupay.function.login.LoginActivity_MembersInjector;
import com.selsalix.menupay.function.login.SuccessController;
import com.selsalix.menupay.function.login.signup.biometricAccess.BiometricController;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.localization.LocaleManager;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * App-level component. It holds app-wide providers such as Analytics, LocaleManager and
 * SharedPreferences. Activity and controller subcomponents are nested inside it so they can read
 * these providers directly.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Analytics> provideAnalyticsProvider;
    private Provider<LocaleManager> provideLocaleManagerProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    /**
     * Application instance the component was built with. seedInstanceProvider serves the same
     * object to bindings that ask for MenuPayApp.
     */
    private MenuPayApp seedInstance;
    private Provider<MenuPayApp> seedInstanceProvider;

    /**
     * A non-static inner class, so it can read the app-level providers through
     * DaggerAppComponent.this. Each instance keeps its own cached RxPermissions and
     * PermissionManager. Its controller subcomponents are inner classes of it for the same reason:
     * they reach those cached values through LoginActivitySubcomponentImpl.this.
     */
    private final class LoginActivitySubcomponentImpl implements ActivityBuilder_LoginActivity.LoginActivitySubcomponent {
        private Provider<GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent.Builder> addCreditCardWebViewControllerSubcomponentBuilderProvider;
        private Provider<LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent.Builder> biometricControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.Builder> bonusTabControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder> changeEmailControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder> checkAccessControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent.Builder> contactUsControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent.Builder> enterPasswordControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent.Builder> forgotPasswordControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent.Builder> giftsTabControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent.Builder> infoControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent.Builder> intermediateControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent.Builder> localePickControllerSubcomponentBuilderProvider;
        private Provider<LoginControllersBuilder_NoSignupCodeController.NoSignupCodeControllerSubcomponent.Builder> noSignupCodeControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent.Builder> permissionsControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_PickerController.PickerControllerSubcomponent.Builder> pickerControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent.Builder> pinCodeControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent.Builder> placeholderControllerSubcomponentBuilderProvider;
        /**
         * Cached per activity subcomponent (see initialize). This is the one PermissionManager all
         * controllers of the activity share.
         */
        private Provider<PermissionManager> providePermissionManagerProvider;
        /**
         * Cached per activity subcomponent and built from the activity itself.
         */
        private Provider<RxPermissions> provideRxPermissionsProvider;
        /**
         * Wraps the LoginActivity passed to the builder. The RxPermissions factory is created from
         * it.
         */
        private Provider<LoginActivity> seedInstanceProvider;
        private Provider<GlobalControllersBuilder_SignInController.SignInControllerSubcomponent.Builder> signInControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent.Builder> signUpAddCardSuccessControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent.Builder> signupCodeControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent.Builder> signupUserRegistrationControllerSubcomponentBuilderProvider;
        private Provider<LoginControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder> successControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_TermsController.TermsControllerSubcomponent.Builder> termsControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_TourController.TourControllerSubcomponent.Builder> tourControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent.Builder> tourPageControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder> trialMessageControllerSubcomponentBuilderProvider;

        // Each controller builder provider hands out a fresh subcomponent builder per request.
        private void initialize(LoginActivitySubcomponentBuilder builder) {
            // These builder providers capture no other provider, so their order does not matter.
            // That is unlike the three assignments at the end of this method.
            permissionsControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent.Builder get() {
                    return new PermissionsControllerSubcomponentBuilder();
                }
            };
            signInControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_SignInController.SignInControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_SignInController.SignInControllerSubcomponent.Builder get() {
                    return new SignInControllerSubcomponentBuilder();
                }
            };
            signupCodeControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent.Builder get() {
                    return new SignupCodeControllerSubcomponentBuilder();
                }
            };
            signupUserRegistrationControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent.Builder get() {
                    return new SignupUserRegistrationControllerSubcomponentBuilder();
                }
            };
            pinCodeControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent.Builder get() {
                    return new PinCodeControllerSubcomponentBuilder();
                }
            };
            localePickControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent.Builder get() {
                    return new LocalePickControllerSubcomponentBuilder();
                }
            };
            addCreditCardWebViewControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent.Builder get() {
                    return new AddCreditCardWebViewControllerSubcomponentBuilder();
                }
            };
            placeholderControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent.Builder get() {
                    return new PlaceholderControllerSubcomponentBuilder();
                }
            };
            termsControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_TermsController.TermsControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_TermsController.TermsControllerSubcomponent.Builder get() {
                    return new TermsControllerSubcomponentBuilder();
                }
            };
            contactUsControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent.Builder get() {
                    return new ContactUsControllerSubcomponentBuilder();
                }
            };
            bonusTabControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.Builder get() {
                    return new BonusTabControllerSubcomponentBuilder();
                }
            };
            giftsTabControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent.Builder get() {
                    return new GiftsTabControllerSubcomponentBuilder();
                }
            };
            tourControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_TourController.TourControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_TourController.TourControllerSubcomponent.Builder get() {
                    return new TourControllerSubcomponentBuilder();
                }
            };
            tourPageControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent.Builder get() {
                    return new TourPageControllerSubcomponentBuilder();
                }
            };
            signUpAddCardSuccessControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent.Builder get() {
                    return new SignUpAddCardSuccessControllerSubcomponentBuilder();
                }
            };
            infoControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent.Builder get() {
                    return new InfoControllerSubcomponentBuilder();
                }
            };
            pickerControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_PickerController.PickerControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_PickerController.PickerControllerSubcomponent.Builder get() {
                    return new PickerControllerSubcomponentBuilder();
                }
            };
            enterPasswordControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent.Builder get() {
                    return new EnterPasswordControllerSubcomponentBuilder();
                }
            };
            forgotPasswordControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent.Builder get() {
                    return new ForgotPasswordControllerSubcomponentBuilder();
                }
            };
            intermediateControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent.Builder get() {
                    return new IntermediateControllerSubcomponentBuilder();
                }
            };
            trialMessageControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder get() {
                    return new TrialMessageControllerSubcomponentBuilder();
                }
            };
            checkAccessControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder get() {
                    return new CheckAccessControllerSubcomponentBuilder();
                }
            };
            changeEmailControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder get() {
                    return new ChangeEmailControllerSubcomponentBuilder();
                }
            };
            noSignupCodeControllerSubcomponentBuilderProvider = new Provider<LoginControllersBuilder_NoSignupCodeController.NoSignupCodeControllerSubcomponent.Builder>() {
                @Override
                public LoginControllersBuilder_NoSignupCodeController.NoSignupCodeControllerSubcomponent.Builder get() {
                    return new NoSignupCodeControllerSubcomponentBuilder();
                }
            };
            biometricControllerSubcomponentBuilderProvider = new Provider<LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent.Builder>() {
                @Override
                public LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent.Builder get() {
                    return new BiometricControllerSubcomponentBuilder();
                }
            };
            successControllerSubcomponentBuilderProvider = new Provider<LoginControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder>() {
                @Override
                public LoginControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder get() {
                    // The only builder provider here whose class name differs from its
                    // subcomponent's name; it builds the SuccessController subcomponent.
                    return new LCB_SC_SuccessControllerSubcomponentBuilder();
                }
            };
            // Must come first among the last three: the RxPermissions factory below captures this
            // provider reference when it is created, so a later assignment would leave it holding
            // null. Every get() hands back the same LoginActivity given to the builder.
            seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            // DoubleCheck caches the first result, so this subcomponent creates at most one
            // RxPermissions. Every controller injected through it shares that one instance.
            provideRxPermissionsProvider = DoubleCheck.provider(LoginActivityModule_ProvideRxPermissionsFactory.create(builder.loginActivityModule,
                    seedInstanceProvider));
            // Must follow the RxPermissions line, because the factory captures
            // provideRxPermissionsProvider when it is created. SharedPreferences comes from the
            // app-level component, so only the PermissionManager is cached per subcomponent.
            providePermissionManagerProvider = DoubleCheck.provider(LoginActivityModule_ProvidePermissionManagerFactory.create(builder.loginActivityModule,
                    provideRxPermissionsProvider, DaggerAppComponent.this.provideSharedPreferencesProvider));
        }

        @Override
        public void inject(LoginActivity activity) {
            // The activity returned by injectLoginActivity is dropped; injection works only
            // through field side effects on the passed instance.
            injectLoginActivity(activity);
        }

        private LoginActivity injectLoginActivity(LoginActivity activity) {
            // Fields are filled from the most general type down: first the DaggerAppCompatActivity
            // injectors, then BaseActivity, then LoginActivity. A LoginActivity field therefore
            // never lands before its supertype's fields.
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity,
                    getDispatchingAndroidInjectorOfFragment());
            // Unlike the support fragment injector above, this one is taken from the app-level
            // component explicitly.
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
                    DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            // Controllers inside this activity resolve their subcomponents through this injector.
            // That is how they reach the builder providers set in initialize.
            BaseActivity_MembersInjector.injectControllerInjector(activity, getDispatchingAndroidInjectorOfController());
            // LocaleManager and AppService come from the app-level component, not from this
            // activity subcomponent.
            BaseActivity_MembersInjector.injectLocaleManager(activity,
                    DaggerAppComponent.this.provideLocaleManagerProvider.get());
            BaseActivity_MembersInjector.injectAppService(activity, DaggerAppComponent.this.getAppService());
            // Analytics is the only field set at the LoginActivity level itself. All other fields
            // belong to its supertypes.
            LoginActivity_MembersInjector.injectAnalytics(activity,
                    DaggerAppComponent.this.provideAnalyticsProvider.get());
            return activity;
        }

        /**
         * Creates nothing of its own. Every value it injects is borrowed from the enclosing
         * activity subcomponent.
         */
        private final class LCB_SC_SuccessControllerSubcomponentImpl
                implements LoginControllersBuilder_SuccessController.SuccessControllerSubcomponent {
            /**
             * The builder is accepted but nothing is read from it. The injection below needs only
             * values held by the enclosing activity subcomponent, so the seed controller is not
             * retained.
             */
            private LCB_SC_SuccessControllerSubcomponentImpl(LCB_SC_SuccessControllerSubcomponentBuilder builder) {}

            @Override
            public void inject(SuccessController controller) {
                // Only the fields declared in BaseController are filled here. SuccessController
                // gets nothing of its own through this subcomponent.
                injectSuccessController(controller);
            }

            private SuccessController injectSuccessController(SuccessController controller) {
                // Both values come from the activity subcomponent's DoubleCheck providers. A
                // SuccessController therefore gets the same RxPermissions and PermissionManager as
                // the activity's other controllers, not new copies.
                BaseController_MembersInjector.injectRxPermissions(controller,
                        LoginActivitySubcomponentImpl.this.provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(controller,
                        LoginActivitySubcomponentImpl.this.providePermissionManagerProvider.get());
                return controller;
            }
        }

        /**
         * Builders are handed out fresh by successControllerSubcomponentBuilderProvider, so a seed
         * set on one never carries over to another controller.
         */
        private final class LCB_SC_SuccessControllerSubcomponentBuilder
                extends LoginControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder {
            /**
             * Stays null until seedInstance is called. build checks this field before creating the
             * subcomponent.
             */
            private SuccessController seedInstance;

            @Override
            public LoginControllersBuilder_SuccessController.SuccessControllerSubcomponent build() {
                // Fails fast when seedInstance was never called. A null argument is rejected
                // earlier, in seedInstance itself, so reaching build with null means the call was
                // skipped.
                if (seedInstance == null) {
                    throw new IllegalStateException(SuccessController.class.getCanonicalName() + " must be set");
                }
                return new LCB_SC_SuccessControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SuccessController controller) {
                // A null controller throws here, so seedInstance is never overwritten with null. A
                // second call replaces the earlier controller.
                seedInstance = Preconditions.checkNotNull(controller);
            }
        }

        private final class BiometricControllerSubcomponentImpl
                implements LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent {
            /**
             * As with the SuccessController subcomponent, the builder's seed is not kept.
             * Injection reads only the enclosing subcomponent's providers.
             */
            private BiometricControllerSubcomponentImpl(BiometricControllerSubcomponentBuilder builder) {}

            @Override
            public void inject(BiometricController controller) {
                // Only BaseController fields are set; BiometricController has no injected fields
                // of its own here.
                injectBiometricController(controller);
            }

            private BiometricController injectBiometricController(BiometricController controller) {
                // Same sharing as in SuccessController: the RxPermissions and PermissionManager
                // are the cached instances of the enclosing LoginActivitySubcomponentImpl.
                BaseController_MembersInjector.injectRxPermissions(controller,
                        LoginActivitySubcomponentImpl.this.provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(controller,
                        LoginActivitySubcomponentImpl.this.providePermissionManagerProvider.get());
                return controller;
            }
        }

        /**
         * A new instance comes from biometricControllerSubcomponentBuilderProvider on every
         * request, so seeds are never shared between controllers.
         */
        private final class BiometricControllerSubcomponentBuilder
                extends LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent.Builder {
            /**
             * Null until seedInstance is called. build refuses to create the subcomponent while it
             * is still null.
             */
            private BiometricController seedInstance;

            @Override
            public LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent build() {
                // Fails with IllegalStateException when seedInstance was never called. A null
                // controller is already rejected by seedInstance with a NullPointerException.
                if (seedInstance == null) {
                    throw new IllegalStateException(BiometricController.class.getCanonicalName() + " must be set");
                }
                return new BiometricControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(BiometricController controller) {
                // A null controller throws here. A repeated call keeps only the last controller
                // passed.
                seedInstance = Preconditions.checkNotNull(controller);
            }
        }
    }
}
