package com.selsalix.menupay.di;

import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.di.builders.ActivityBuilder_LoginActivity;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_BonusInfoController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_EnterPasswordController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_ForgotPasswordController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_IntermediateController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_PickerController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_SignUpAddCardSuccess;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TourController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TourPageController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TrialChangeEmailController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TrialCheckAccessController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TrialSuccessController;
import com.selsalix.menupay.di.builders.LoginControllersBuilder_BiometricController;
import com.selsalix.menupay.di.builders.LoginControllersBuilder_NoSignupCodeController;
import com.selsalix.menupay.function.balance.InfoController;
import com.selsalix.menupay.function.balance.InfoController_MembersInjector;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.base.IntermediateController;
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController;
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController_MembersInjector;
import com.selsalix.menupay.function.login.signup.addCreditCard.SignUpAddCardSuccessController;
import com.selsalix.menupay.function.login.signup.biometricAccess.BiometricController;
import com.selsalix.menupay.function.login.signup.noSignupCode.NoSignupCodeController;
import com.selsalix.menupay.function.login.signup.noSignupCode.NoSignupCodeController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.function.picker.PickerController;
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController;
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController_MembersInjector;
import com.selsalix.menupay.function.tour.TourController;
import com.selsalix.menupay.function.tour.TourController_MembersInjector;
import com.selsalix.menupay.function.tour.TourPageController;
import com.selsalix.menupay.function.trial.TrialMessageController;
import com.selsalix.menupay.function.trial.TrialMessageController_MembersInjector;
import com.selsalix.menupay.function.trial.changeEmail.ChangeEmailController;
import com.selsalix.menupay.function.trial.changeEmail.ChangeEmailController_MembersInjector;
import com.selsalix.menupay.function.trial.checkAccess.CheckAccessController;
import com.selsalix.menupay.function.trial.checkAccess.CheckAccessController_MembersInjector;
import com.selsalix.menupay.localization.LocaleManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component: it keeps app-wide state, such as the locale manager provider and the seeded
 * application. Each nested subcomponent reads these fields directly instead of getting its own
 * copies.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Read by the TourController injection inside the login activity subcomponent. Tour screens
     * therefore get their LocaleManager from the app level, not from the activity.
     */
    private Provider<LocaleManager> provideLocaleManagerProvider;

    /**
     * The application object the component was seeded with.
     */
    private MenuPayApp seedInstance;

    /**
     * Activity-level subcomponent for the login activity. Every controller subcomponent nested
     * here uses this object's two providers, so all controllers under one activity share them.
     */
    private final class LoginActivitySubcomponentImpl implements ActivityBuilder_LoginActivity.LoginActivitySubcomponent {
        /**
         * Read by every controller injector below. It must be set before any inject call runs, or
         * the get call fails with a null provider.
         */
        private Provider<PermissionManager> providePermissionManagerProvider;

        /**
         * Same rule as the permission manager provider: every controller's base members are filled
         * from this one field.
         */
        private Provider<RxPermissions> provideRxPermissionsProvider;

        /**
         * Builder that only records the BiometricController to be injected.
         */
        private final class BiometricControllerSubcomponentBuilder extends LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent.Builder {
            private BiometricController seedInstance;

            @Override
            public void seedInstance(BiometricController instance) {
                // A null instance is rejected here with a NullPointerException. After this,
                // seedInstance is null only if this method was never called.
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

        }

        /**
         * Injects NoSignupCodeController: the base controller members plus a login service.
         */
        private final class NoSignupCodeControllerSubcomponentImpl implements LoginControllersBuilder_NoSignupCodeController.NoSignupCodeControllerSubcomponent {
            /**
             * The builder is accepted but nothing is kept from it. Injection acts on the
             * controller passed to inject, not on the instance that was seeded.
             */
            private NoSignupCodeControllerSubcomponentImpl(NoSignupCodeControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(NoSignupCodeController controller) {
                injectNoSignupCodeController(controller);
            }


            /**
             * Fills the fields in place and returns the same object. inject ignores the return
             * value.
             */
            private NoSignupCodeController injectNoSignupCodeController(NoSignupCodeController instance) {
                // Base controller members go in first, then the controller's own ones. Each is a
                // separate field assignment, so this order does not change any value. Every
                // injection calls get again on the providers.
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                // The login service comes from the enclosing component.
                NoSignupCodeController_MembersInjector.injectLoginService(instance, getLoginService());
                return instance;
            }
        }

        /**
         * Builds the subcomponent only after a controller has been seeded.
         */
        private final class NoSignupCodeControllerSubcomponentBuilder extends LoginControllersBuilder_NoSignupCodeController.NoSignupCodeControllerSubcomponent.Builder {
            private NoSignupCodeController seedInstance;

            @Override
            public LoginControllersBuilder_NoSignupCodeController.NoSignupCodeControllerSubcomponent build() {
                // Catches a build with no prior seedInstance call. A null argument never gets this
                // far, because seedInstance rejects it first.
                if (seedInstance == null) {
                    // The message names the controller class, for example
                    // "...NoSignupCodeController must be set".
                    throw new IllegalStateException(NoSignupCodeController.class.getCanonicalName() + " must be set");
                }
                return new NoSignupCodeControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(NoSignupCodeController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

        }

        /**
         * Injects ChangeEmailController: the base members plus an app service.
         */
        private final class ChangeEmailControllerSubcomponentImpl implements GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent {
            private ChangeEmailControllerSubcomponentImpl(ChangeEmailControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(ChangeEmailController controller) {
                injectChangeEmailController(controller);
            }


            /**
             * Same steps as the other injectors, with the app service as the only
             * controller-specific field.
             */
            private ChangeEmailController injectChangeEmailController(ChangeEmailController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                ChangeEmailController_MembersInjector.injectAppService(instance, getAppService());
                return instance;
            }
        }

        /**
         * Same seed-then-build rules as the other builders. build throws IllegalStateException if
         * nothing was seeded.
         */
        private final class ChangeEmailControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder {
            private ChangeEmailController seedInstance;

            @Override
            public GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(ChangeEmailController.class.getCanonicalName() + " must be set");
                }
                return new ChangeEmailControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ChangeEmailController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

        }

        /**
         * Injects CheckAccessController: the base members plus both the login and the app service.
         */
        private final class CheckAccessControllerSubcomponentImpl implements GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent {
            private CheckAccessControllerSubcomponentImpl(CheckAccessControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(CheckAccessController controller) {
                injectCheckAccessController(controller);
            }


            /**
             * This is the only injector here that sets both services. Adding a field to the
             * controller means adding a matching call here.
             */
            private CheckAccessController injectCheckAccessController(CheckAccessController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                CheckAccessController_MembersInjector.injectLoginService(instance, getLoginService());
                CheckAccessController_MembersInjector.injectAppService(instance, getAppService());
                return instance;
            }
        }

        /**
         * Same seed-then-build rules as the other builders.
         */
        private final class CheckAccessControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder {
            private CheckAccessController seedInstance;

            @Override
            public GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(CheckAccessController.class.getCanonicalName() + " must be set");
                }
                return new CheckAccessControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(CheckAccessController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

        }

        /**
         * Injects TrialMessageController: the base members plus a login service.
         */
        private final class TrialMessageControllerSubcomponentImpl implements GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent {
            private TrialMessageControllerSubcomponentImpl(TrialMessageControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(TrialMessageController controller) {
                injectTrialMessageController(controller);
            }


            private TrialMessageController injectTrialMessageController(TrialMessageController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                TrialMessageController_MembersInjector.injectLoginService(instance, getLoginService());
                return instance;
            }
        }

        /**
         * Same seed-then-build rules as the other builders.
         */
        private final class TrialMessageControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder {
            private TrialMessageController seedInstance;

            @Override
            public GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(TrialMessageController.class.getCanonicalName() + " must be set");
                }
                return new TrialMessageControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(TrialMessageController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

        }

        /**
         * Injects IntermediateController with the base controller members only.
         */
        private final class IntermediateControllerSubcomponentImpl implements GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent {
            private IntermediateControllerSubcomponentImpl(IntermediateControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(IntermediateController controller) {
                injectIntermediateController(controller);
            }


            /**
             * No controller-specific fields, so only the two base calls are made.
             */
            private IntermediateController injectIntermediateController(IntermediateController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                return instance;
            }
        }

        /**
         * Same seed-then-build rules as the other builders.
         */
        private final class IntermediateControllerSubcomponentBuilder extends GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent.Builder {
            private IntermediateController seedInstance;

            @Override
            public GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(IntermediateController.class.getCanonicalName() + " must be set");
                }
                return new IntermediateControllerSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(IntermediateController instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

        }

        /**
         * Injects ForgotPasswordController: the base members plus a login service.
         */
        private final class ForgotPasswordControllerSubcomponentImpl implements GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent {
            private ForgotPasswordControllerSubcomponentImpl(ForgotPasswordControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(ForgotPasswordController controller) {
                injectForgotPasswordController(controller);
            }


            private ForgotPasswordController injectForgotPasswordController(ForgotPasswordController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                ForgotPasswordController_MembersInjector.injectLoginService(instance, getLoginService());
                return instance;
            }
        }

        /**
         * Same seed-then-build rules as the other builders.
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

        /**
         * Injects EnterPasswordController: the base members plus an app service.
         */
        private final class EnterPasswordControllerSubcomponentImpl implements GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent {
            private EnterPasswordControllerSubcomponentImpl(EnterPasswordControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(EnterPasswordController controller) {
                injectEnterPasswordController(controller);
            }


            private EnterPasswordController injectEnterPasswordController(EnterPasswordController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                EnterPasswordController_MembersInjector.injectAppService(instance, getAppService());
                return instance;
            }
        }

        /**
         * Same seed-then-build rules as the other builders.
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

        /**
         * Injects PickerController with the base controller members only.
         */
        private final class PickerControllerSubcomponentImpl implements GlobalControllersBuilder_PickerController.PickerControllerSubcomponent {
            private PickerControllerSubcomponentImpl(PickerControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(PickerController controller) {
                injectPickerController(controller);
            }


            private PickerController injectPickerController(PickerController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                return instance;
            }
        }

        /**
         * Same seed-then-build rules as the other builders.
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

        /**
         * Injects InfoController: the base members plus an app service.
         */
        private final class InfoControllerSubcomponentImpl implements GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent {
            private InfoControllerSubcomponentImpl(InfoControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(InfoController controller) {
                injectInfoController(controller);
            }


            private InfoController injectInfoController(InfoController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                InfoController_MembersInjector.injectAppService(instance, getAppService());
                return instance;
            }
        }

        /**
         * Same seed-then-build rules as the other builders.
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

        /**
         * Injects SignUpAddCardSuccessController with the base controller members only.
         */
        private final class SignUpAddCardSuccessControllerSubcomponentImpl implements GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent {
            private SignUpAddCardSuccessControllerSubcomponentImpl(SignUpAddCardSuccessControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(SignUpAddCardSuccessController controller) {
                injectSignUpAddCardSuccessController(controller);
            }


            private SignUpAddCardSuccessController injectSignUpAddCardSuccessController(SignUpAddCardSuccessController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                return instance;
            }
        }

        /**
         * Same seed-then-build rules as the other builders.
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

        /**
         * Injects TourPageController with the base controller members only.
         */
        private final class TourPageControllerSubcomponentImpl implements GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent {
            private TourPageControllerSubcomponentImpl(TourPageControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(TourPageController controller) {
                injectTourPageController(controller);
            }


            private TourPageController injectTourPageController(TourPageController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                return instance;
            }
        }

        /**
         * Same seed-then-build rules as the other builders.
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

        /**
         * Injects TourController: the base members, a LocaleManager and a login service.
         */
        private final class TourControllerSubcomponentImpl implements GlobalControllersBuilder_TourController.TourControllerSubcomponent {
            private TourControllerSubcomponentImpl(TourControllerSubcomponentBuilder builder) {
            }


            @Override
            public void inject(TourController controller) {
                injectTourController(controller);
            }


            private TourController injectTourController(TourController instance) {
                BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
                BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
                // The LocaleManager is read from the root component's provider, the one field here
                // that does not come from this activity subcomponent.
                TourController_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
                TourController_MembersInjector.injectLoginService(instance, getLoginService());
                return instance;
            }
        }

        /**
         * Holds the TourController to be injected.
         */
        private final class TourControllerSubcomponentBuilder extends GlobalControllersBuilder_TourController.TourControllerSubcomponent.Builder {
            private TourController seedInstance;
        }
    }

}
