package com.selsalix.menupay.di;

import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.di.builders.ActivityBuilder_ContributeMainActivity;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_BonusInfoController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_BonusTabController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_ContactUsController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_EnterPasswordController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_ForgotPasswordController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_GiftsTabController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_IntermediateController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_PickerController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignUpAddCardSuccess;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TermsController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TourController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TourPageController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TrialSuccessController;
import com.selsalix.menupay.function.balance.InfoController;
import com.selsalix.menupay.function.balance.InfoController_MembersInjector;
import com.selsalix.menupay.function.balance.bonusTab.BonusTabController;
import com.selsalix.menupay.function.balance.bonusTab.BonusTabController_MembersInjector;
import com.selsalix.menupay.function.balance.giftsTab.GiftsTabController;
import com.selsalix.menupay.function.balance.giftsTab.GiftsTabController_MembersInjector;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.base.IntermediateController;
import com.selsalix.menupay.function.login.contactUs.ContactUsController;
import com.selsalix.menupay.function.login.contactUs.ContactUsController_MembersInjector;
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController;
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController_MembersInjector;
import com.selsalix.menupay.function.login.signup.addCreditCard.SignUpAddCardSuccessController;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.function.picker.PickerController;
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController;
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController_MembersInjector;
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController;
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController_MembersInjector;
import com.selsalix.menupay.function.tour.TourController;
import com.selsalix.menupay.function.tour.TourController_MembersInjector;
import com.selsalix.menupay.function.tour.TourPageController;
import com.selsalix.menupay.function.trial.TrialMessageController;
import com.selsalix.menupay.localization.LocaleManager;
import com.selsalix.menupay.main.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-level component. Its fields are reached directly by the nested activity and
 * controller subcomponents, because those classes are inner (non-static) classes.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Held on the outer component rather than the activity subcomponent. Every activity
     * subcomponent therefore reads the same provider object, and TourController takes its
     * LocaleManager from here.
     */
    private Provider<LocaleManager> provideLocaleManagerProvider;

    private MenuPayApp seedInstance;

    /**
     * Inner class, so it can read provideLocaleManagerProvider from the enclosing component. The
     * controller subcomponents nested inside it can in turn read this class's RxPermissions and
     * PermissionManager providers.
     */
    private final class MainActivitySubcomponentImpl implements ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent {
        /**
         * Every controller injected through this activity subcomponent calls get() on this one
         * provider. Whether they share a single RxPermissions instance depends on the provider's
         * scoping.
         */
        private Provider<RxPermissions> provideRxPermissionsProvider;

        /**
         * Shared by all controller subcomponents below, in the same way as
         * provideRxPermissionsProvider.
         */
        private Provider<PermissionManager> providePermissionManagerProvider;

        private MainActivity seedInstance;

        /**
         * Usage contract: call seedInstance with the controller before build(), or build() throws.
         * The same contract holds for every controller builder in this class.
         */
        private final class IntermediateControllerSubcomponentBuilder extends GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent.Builder {
            private IntermediateController seedInstance;

            @Override
            public GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent build() {
                // A missing seed fails here with IllegalStateException. The message uses the
                // canonical class name, e.g.
                // "com.selsalix.menupay.function.base.IntermediateController must be set".
                if (seedInstance == null) {
                    throw new IllegalStateException(IntermediateController.class.getCanonicalName() + " must be set");
                }
                return new IntermediateControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(IntermediateController instance) {
                // A null controller throws NullPointerException at this call, so build() never
                // sees a null seed. Calling this twice keeps only the last controller.
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class IntermediateControllerSubcomponentImpl implements GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent {
            private IntermediateControllerSubcomponentImpl(IntermediateControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(IntermediateController activity) {
                // The injected instance returned by the helper is discarded. Callers see the
                // effect only through the mutated controller.
                injectIntermediateController(activity);
            }

            /**
             * Injection order: BaseController fields first, then any fields specific to the
             * subclass. IntermediateController has no extra fields, so only the two base members
             * are set. Each get() runs at injection time, not when the subcomponent is built.
             */
            private IntermediateController injectIntermediateController(IntermediateController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                return instance;
            }
        }

        /**
         * Same seed-then-build contract as the other builders. A missing seed yields
         * "...ForgotPasswordController must be set".
         */
        private final class ForgotPasswordControllerSubcomponentBuilder extends GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent.Builder {
            private ForgotPasswordController seedInstance;

            @Override
            public GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(ForgotPasswordController.class.getCanonicalName() + " must be set");
                }
                return new ForgotPasswordControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ForgotPasswordController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class ForgotPasswordControllerSubcomponentImpl implements GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent {
            private ForgotPasswordControllerSubcomponentImpl(ForgotPasswordControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(ForgotPasswordController activity) {
                injectForgotPasswordController(activity);
            }

            /**
             * The base fields are set first, then the LoginService from getLoginService(). That
             * method is called once per injection.
             */
            private ForgotPasswordController injectForgotPasswordController(ForgotPasswordController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                ForgotPasswordController_MembersInjector.injectLoginService(instance, getLoginService());
                return instance;
            }
        }

        /**
         * Same seed-then-build contract. build() throws IllegalStateException if seedInstance was
         * never called.
         */
        private final class EnterPasswordControllerSubcomponentBuilder extends GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent.Builder {
            private EnterPasswordController seedInstance;

            @Override
            public GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(EnterPasswordController.class.getCanonicalName() + " must be set");
                }
                return new EnterPasswordControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(EnterPasswordController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class EnterPasswordControllerSubcomponentImpl implements GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent {
            private EnterPasswordControllerSubcomponentImpl(EnterPasswordControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(EnterPasswordController activity) {
                injectEnterPasswordController(activity);
            }

            /**
             * The base fields are set first, then the AppService. getAppService() is called on
             * every injection.
             */
            private EnterPasswordController injectEnterPasswordController(EnterPasswordController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                EnterPasswordController_MembersInjector.injectAppService(instance, getAppService());
                return instance;
            }
        }

        /**
         * Same seed-then-build contract as the other controller builders.
         */
        private final class PickerControllerSubcomponentBuilder extends GlobalControllersBuilder_PickerController.PickerControllerSubcomponent.Builder {
            private PickerController seedInstance;

            @Override
            public GlobalControllersBuilder_PickerController.PickerControllerSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(PickerController.class.getCanonicalName() + " must be set");
                }
                return new PickerControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(PickerController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class PickerControllerSubcomponentImpl implements GlobalControllersBuilder_PickerController.PickerControllerSubcomponent {
            private PickerControllerSubcomponentImpl(PickerControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(PickerController activity) {
                injectPickerController(activity);
            }

            /**
             * PickerController receives only the two BaseController members.
             */
            private PickerController injectPickerController(PickerController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                return instance;
            }
        }

        /**
         * The builder type comes from GlobalControllersBuilder_BonusInfoController, while the
         * seeded type is InfoController. The message on a missing seed names InfoController.
         */
        private final class InfoControllerSubcomponentBuilder extends GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent.Builder {
            private InfoController seedInstance;

            @Override
            public GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(InfoController.class.getCanonicalName() + " must be set");
                }
                return new InfoControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(InfoController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class InfoControllerSubcomponentImpl implements GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent {
            private InfoControllerSubcomponentImpl(InfoControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(InfoController activity) {
                injectInfoController(activity);
            }

            /**
             * The base fields are set first, then the AppService through
             * InfoController_MembersInjector.
             */
            private InfoController injectInfoController(InfoController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                InfoController_MembersInjector.injectAppService(instance, getAppService());
                return instance;
            }
        }

        /**
         * The builder type comes from GlobalControllersBuilder_SignUpAddCardSuccess. The seeded
         * type is SignUpAddCardSuccessController.
         */
        private final class SignUpAddCardSuccessControllerSubcomponentBuilder extends GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent.Builder {
            private SignUpAddCardSuccessController seedInstance;

            @Override
            public GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(SignUpAddCardSuccessController.class.getCanonicalName() + " must be set");
                }
                return new SignUpAddCardSuccessControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SignUpAddCardSuccessController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class SignUpAddCardSuccessControllerSubcomponentImpl implements GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent {
            private SignUpAddCardSuccessControllerSubcomponentImpl(SignUpAddCardSuccessControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(SignUpAddCardSuccessController activity) {
                injectSignUpAddCardSuccessController(activity);
            }

            /**
             * Only the two BaseController members are injected. No controller-specific injector is
             * applied.
             */
            private SignUpAddCardSuccessController injectSignUpAddCardSuccessController(SignUpAddCardSuccessController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                return instance;
            }
        }

        /**
         * Same seed-then-build contract as the other controller builders.
         */
        private final class TourPageControllerSubcomponentBuilder extends GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent.Builder {
            private TourPageController seedInstance;

            @Override
            public GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(TourPageController.class.getCanonicalName() + " must be set");
                }
                return new TourPageControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(TourPageController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class TourPageControllerSubcomponentImpl implements GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent {
            private TourPageControllerSubcomponentImpl(TourPageControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(TourPageController activity) {
                injectTourPageController(activity);
            }

            /**
             * TourPageController receives only the two BaseController members.
             */
            private TourPageController injectTourPageController(TourPageController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                return instance;
            }
        }

        /**
         * Same seed-then-build contract. A missing seed yields "...TourController must be set".
         */
        private final class TourControllerSubcomponentBuilder extends GlobalControllersBuilder_TourController.TourControllerSubcomponent.Builder {
            private TourController seedInstance;

            @Override
            public GlobalControllersBuilder_TourController.TourControllerSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(TourController.class.getCanonicalName() + " must be set");
                }
                return new TourControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(TourController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }

        private final class TourControllerSubcomponentImpl implements GlobalControllersBuilder_TourController.TourControllerSubcomponent {
            private TourControllerSubcomponentImpl(TourControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(TourController activity) {
                injectTourController(activity);
            }

            /**
             * This is the only controller here that mixes scopes. The permissions come from this
             * activity subcomponent, and the LocaleManager from the outer application component.
             */
            private TourController injectTourController(TourController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                // The LocaleManager is read through the outer component's field, not a provider on
                // MainActivitySubcomponentImpl.
                TourController_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
                // getLoginService() is called per injection, as for ForgotPasswordController.
                TourController_MembersInjector.injectLoginService(instance, getLoginService());
                return instance;
            }
        }

        /**
         * Same seed-then-build contract as the other controller builders.
         */
        private final class GiftsTabControllerSubcomponentBuilder extends GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent.Builder {
            private GiftsTabController seedInstance;

            @Override
            public GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent build() {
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

        private final class GiftsTabControllerSubcomponentImpl implements GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent {
            private GiftsTabControllerSubcomponentImpl(GiftsTabControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(GiftsTabController activity) {
                injectGiftsTabController(activity);
            }

            /**
             * The base fields are set first, then the AppService.
             */
            private GiftsTabController injectGiftsTabController(GiftsTabController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                GiftsTabController_MembersInjector.injectAppService(instance, getAppService());
                return instance;
            }
        }

        /**
         * Same seed-then-build contract as the other controller builders.
         */
        private final class BonusTabControllerSubcomponentBuilder extends GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.Builder {
            private BonusTabController seedInstance;

            @Override
            public GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent build() {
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

        private final class BonusTabControllerSubcomponentImpl implements GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent {
            private BonusTabControllerSubcomponentImpl(BonusTabControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(BonusTabController activity) {
                injectBonusTabController(activity);
            }

            /**
             * The base fields are set first, then the AppService through
             * BonusTabController_MembersInjector.
             */
            private BonusTabController injectBonusTabController(BonusTabController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                BonusTabController_MembersInjector.injectAppService(instance, getAppService());
                return instance;
            }
        }

        /**
         * Same seed-then-build contract. A missing seed yields "...ContactUsController must be
         * set".
         */
        private final class ContactUsControllerSubcomponentBuilder extends GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent.Builder {
            private ContactUsController seedInstance;

            @Override
            public GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent build() {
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

        private final class ContactUsControllerSubcomponentImpl implements GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent {
            private ContactUsControllerSubcomponentImpl(ContactUsControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(ContactUsController activity) {
                injectContactUsController(activity);
            }

            /**
             * The base fields are set first, then the AppService.
             */
            private ContactUsController injectContactUsController(ContactUsController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                ContactUsController_MembersInjector.injectAppService(instance, getAppService());
                return instance;
            }
        }

        /**
         * Same seed-then-build contract as the other controller builders.
         */
        private final class TermsControllerSubcomponentBuilder extends GlobalControllersBuilder_TermsController.TermsControllerSubcomponent.Builder {
            private TermsController seedInstance;

            @Override
            public GlobalControllersBuilder_TermsController.TermsControllerSubcomponent build() {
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

        private final class TermsControllerSubcomponentImpl implements GlobalControllersBuilder_TermsController.TermsControllerSubcomponent {
            private TermsControllerSubcomponentImpl(TermsControllerSubcomponentBuilder builder) {
            }

            @Override
            public void inject(TermsController activity) {
                injectTermsController(activity);
            }

            /**
             * The base fields are set first, then the AppService through
             * TermsController_MembersInjector.
             */
            private TermsController injectTermsController(TermsController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                TermsController_MembersInjector.injectAppService(instance, getAppService());
                return instance;
            }
        }

        /**
         * The builder type comes from GlobalControllersBuilder_TrialSuccessController. The seeded
         * type is TrialMessageController, and a missing seed is reported under that name.
         */
        private final class TrialMessageControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder {
            private TrialMessageController seedInstance;

            @Override
            public GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent build() {
                // As in the other builders, the null check runs before any subcomponent object is
                // created. A failed build therefore leaves nothing half-constructed.
                if (seedInstance == null) {
                    throw new IllegalStateException(TrialMessageController.class.getCanonicalName() + " must be set");
                }
                return new TrialMessageControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(TrialMessageController instance) {
                // A null controller throws NullPointerException at this call instead of at
                // build().
                this.seedInstance = Preconditions.checkNotNull(instance);
            }
        }
    }
}
