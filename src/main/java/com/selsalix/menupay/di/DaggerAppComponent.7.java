package com.selsalix.menupay.di;

import android.content.Context;
import android.content.SharedPreferences;
import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.common.LocationRepository_Factory;
import com.selsalix.menupay.di.builders.ActivityBuilder_ContributeMainActivity;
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
import com.selsalix.menupay.di.builders.MainControllersBuilder_BagFeeController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_BalanceController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_BiometricsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_BuyGiftController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_CategoryController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ChangePasswordController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ChangePlanController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_DinnerDetailsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_DiscountController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_DiscoverController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_EanPhotoController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_EventServiceController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ExpenseSystemsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_FavoritesController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_GalleryController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ImageWebViewController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_MainController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_MyReceiptDetailsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_MyReceiptsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_MyTicketDetailsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_MyTicketsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_NearbyInfoWindowController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_NearbyMainController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_NewsAndPromosController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_NewslettersSettingsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PayBillController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PayController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PayTipController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentCardEditController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentCardsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentConfirmController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentFailureController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentLoading;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentSuccessController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PhotoViewController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PinController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PinVerificationController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ProfileDetailsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ProfileMainController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_RateExperienceController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ReceipsEditController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_RedeemGiftController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_RedeemGiftSuccessController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_RegularRestDetailsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_SearchController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_SearchFilterController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_SearchFilterRestCategoriesController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_SettingsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_SuccessController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ThankYouController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_TicketsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_VoucherController;
import com.selsalix.menupay.di.modules.ApiModule_ProvideAppServiceFactory;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvideBalanceManagerFactory;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvideLocationUpdatesManagerFactory;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvidePermissionManagerFactory;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvideRxLocationFactory;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvideRxPermissionsFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Root object graph of the app. The fields below are app-wide providers that
 * MainActivitySubcomponentImpl reads through DaggerAppComponent.this, so every activity
 * subcomponent built from this component shares the same ones.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Held as the concrete factory type rather than a Provider. It is passed unchanged to the
     * balance manager factory, so the balance manager gets its app service from here.
     */
    private ApiModule_ProvideAppServiceFactory provideAppServiceProvider;
    /**
     * Application context provider. RxLocation and LocationRepository in the activity subcomponent
     * both take this one, not the activity seed.
     */
    private Provider<Context> provideApplicationContextProvider;
    /**
     * Read by the permission manager factory in the activity subcomponent, so it must be set
     * before any activity subcomponent is initialized.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    /**
     * The MenuPayApp this component was built with. It is kept both as the plain object and,
     * below, wrapped as a provider.
     */
    private MenuPayApp seedInstance;
    private Provider<MenuPayApp> seedInstanceProvider;

    /**
     * Object graph for MainActivity. It holds one builder provider per controller screen plus the
     * activity-level managers. The managers wrapped in DoubleCheck live once per instance of this
     * class, so a new MainActivitySubcomponentImpl gets new managers, while the outer
     * DaggerAppComponent providers stay shared.
     */
    private final class MainActivitySubcomponentImpl implements ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent {
        /**
         * Builder providers are matched by their type, not by field name. Several fields here are
         * named after a different class than the builder type they hold, so check the type before
         * renaming or removing one.
         */
        private Provider<GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent.Builder> addCreditCardWebViewControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent.Builder> bagFeeControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_BalanceController.BalanceControllerSubcomponent.Builder> balanceControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent.Builder> biometricsControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.Builder> bonusTabControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent.Builder> buyGiftControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_CategoryController.CategoryControllerSubcomponent.Builder> categoryControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder> changeEmailControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_ChangePasswordController.ChangePasswordControllerSubcomponent.Builder> changePasswordControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_ChangePlanController.ChangePlanControllerSubcomponent.Builder> changePlanControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder> checkAccessControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent.Builder> contactUsControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_DinnerDetailsController.DinnerDetailsControllerSubcomponent.Builder> dinnerDetailsControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_DiscountController.DiscountControllerSubcomponent.Builder> discountControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_DiscoverController.DiscoverControllerSubcomponent.Builder> discoverControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_EanPhotoController.EanPhotoControllerSubcomponent.Builder> eanPhotoControllerSubcomponentBuilderProvider;
        /**
         * The field is named editNotePhoto, but its type comes from
         * MainControllersBuilder_ReceipsEditController. That class name is used exactly as spelled
         * in the import.
         */
        private Provider<MainControllersBuilder_ReceipsEditController.EditNotePhotoControllerSubcomponent.Builder> editNotePhotoControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent.Builder> enterPasswordControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_EventServiceController.EventServiceControllerSubcomponent.Builder> eventServiceControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_ExpenseSystemsController.ExpenseSystemsControllerSubcomponent.Builder> expenseSystemsControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_FavoritesController.FavoritesControllerSubcomponent.Builder> favoritesControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent.Builder> forgotPasswordControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_GalleryController.GalleryControllerSubcomponent.Builder> galleryControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent.Builder> giftsTabControllerSubcomponentBuilderProvider;
        private Provider<MainControllersBuilder_ImageWebViewController.ImageWebViewControllerSubcomponent.Builder> imageWebViewControllerSubcomponentBuilderProvider;
        /**
         * The field is named infoController, but its type comes from
         * GlobalControllersBuilder_BonusInfoController.
         */
        private Provider<GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent.Builder> infoControllerSubcomponentBuilderProvider;
        private Provider<GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent.Builder> intermediateControllerSubcomponentBuilderProvider;
        /**
         * Wrapped in DoubleCheck in initialize, so all injections within one subcomponent instance
         * share a single LocationRepository.
         */
        private Provider<LocationRepository> locationRepositoryProvider;

        /**
         * Assigns every provider field exactly once. No controller builder or manager is created
         * here; each one is created only when its provider's get() is first called. Any injection
         * that runs before this method would read null fields.
         */
        private void initialize(final MainActivitySubcomponentBuilder builder) {
            // Each builder provider returns a new builder on every get() and never caches it, so
            // two controllers of the same type never share builder state. None of these
            // assignments reads another field at this point, so their relative order does not
            // matter.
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
            // Same builder type as the infoController field declared above, bound through
            // GlobalControllersBuilder_BonusInfoController.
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
            // The field is named trialMessage, but it is bound to
            // GlobalControllersBuilder_TrialSuccessController.
            trialMessageControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder get() {
                    return new TrialMessageControllerSubcomponentBuilder();
                }
            };
            // The field is named checkAccess, but it is bound to
            // GlobalControllersBuilder_TrialCheckAccessController.
            checkAccessControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder get() {
                    return new CheckAccessControllerSubcomponentBuilder();
                }
            };
            // The field is named changeEmail, but it is bound to
            // GlobalControllersBuilder_TrialChangeEmailController.
            changeEmailControllerSubcomponentBuilderProvider = new Provider<GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder>() {
                @Override
                public GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder get() {
                    return new ChangeEmailControllerSubcomponentBuilder();
                }
            };
            mainControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_MainController.MainControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_MainController.MainControllerSubcomponent.Builder get() {
                    return new MainControllerSubcomponentBuilder();
                }
            };
            discoverControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_DiscoverController.DiscoverControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_DiscoverController.DiscoverControllerSubcomponent.Builder get() {
                    return new DiscoverControllerSubcomponentBuilder();
                }
            };
            balanceControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_BalanceController.BalanceControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_BalanceController.BalanceControllerSubcomponent.Builder get() {
                    return new BalanceControllerSubcomponentBuilder();
                }
            };
            categoryControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_CategoryController.CategoryControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_CategoryController.CategoryControllerSubcomponent.Builder get() {
                    return new CategoryControllerSubcomponentBuilder();
                }
            };
            searchControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_SearchController.SearchControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_SearchController.SearchControllerSubcomponent.Builder get() {
                    return new SearchControllerSubcomponentBuilder();
                }
            };
            discountControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_DiscountController.DiscountControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_DiscountController.DiscountControllerSubcomponent.Builder get() {
                    return new DiscountControllerSubcomponentBuilder();
                }
            };
            searchFilterControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_SearchFilterController.SearchFilterControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_SearchFilterController.SearchFilterControllerSubcomponent.Builder get() {
                    return new SearchFilterControllerSubcomponentBuilder();
                }
            };
            searchFilterRestCategoriesControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_SearchFilterRestCategoriesController.SearchFilterRestCategoriesControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_SearchFilterRestCategoriesController.SearchFilterRestCategoriesControllerSubcomponent.Builder get() {
                    return new SearchFilterRestCategoriesControllerSubcomponentBuilder();
                }
            };
            payBillControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PayBillController.PayBillControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PayBillController.PayBillControllerSubcomponent.Builder get() {
                    return new PayBillControllerSubcomponentBuilder();
                }
            };
            bagFeeControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent.Builder get() {
                    return new BagFeeControllerSubcomponentBuilder();
                }
            };
            payTipControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PayTipController.PayTipControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PayTipController.PayTipControllerSubcomponent.Builder get() {
                    return new PayTipControllerSubcomponentBuilder();
                }
            };
            rateExperienceControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_RateExperienceController.RateExperienceControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_RateExperienceController.RateExperienceControllerSubcomponent.Builder get() {
                    return new RateExperienceControllerSubcomponentBuilder();
                }
            };
            thankYouControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_ThankYouController.ThankYouControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_ThankYouController.ThankYouControllerSubcomponent.Builder get() {
                    return new ThankYouControllerSubcomponentBuilder();
                }
            };
            buyGiftControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent.Builder get() {
                    return new BuyGiftControllerSubcomponentBuilder();
                }
            };
            regularRestDetailsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_RegularRestDetailsController.RegularRestDetailsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_RegularRestDetailsController.RegularRestDetailsControllerSubcomponent.Builder get() {
                    return new RegularRestDetailsControllerSubcomponentBuilder();
                }
            };
            galleryControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_GalleryController.GalleryControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_GalleryController.GalleryControllerSubcomponent.Builder get() {
                    return new GalleryControllerSubcomponentBuilder();
                }
            };
            // The field is named profileController, but it is bound to
            // MainControllersBuilder_ProfileMainController.
            profileControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_ProfileMainController.ProfileControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_ProfileMainController.ProfileControllerSubcomponent.Builder get() {
                    return new ProfileControllerSubcomponentBuilder();
                }
            };
            paymentSuccessControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PaymentSuccessController.PaymentSuccessControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PaymentSuccessController.PaymentSuccessControllerSubcomponent.Builder get() {
                    return new PaymentSuccessControllerSubcomponentBuilder();
                }
            };
            paymentFailureControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PaymentFailureController.PaymentFailureControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PaymentFailureController.PaymentFailureControllerSubcomponent.Builder get() {
                    return new PaymentFailureControllerSubcomponentBuilder();
                }
            };
            payControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PayController.PayControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PayController.PayControllerSubcomponent.Builder get() {
                    return new PayControllerSubcomponentBuilder();
                }
            };
            // The field is named nearbyController, but it is bound to
            // MainControllersBuilder_NearbyMainController.
            nearbyControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_NearbyMainController.NearbyControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_NearbyMainController.NearbyControllerSubcomponent.Builder get() {
                    return new NearbyControllerSubcomponentBuilder();
                }
            };
            paymentConfirmControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PaymentConfirmController.PaymentConfirmControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PaymentConfirmController.PaymentConfirmControllerSubcomponent.Builder get() {
                    return new PaymentConfirmControllerSubcomponentBuilder();
                }
            };
            pinControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PinController.PinControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PinController.PinControllerSubcomponent.Builder get() {
                    return new PinControllerSubcomponentBuilder();
                }
            };
            settingsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_SettingsController.SettingsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_SettingsController.SettingsControllerSubcomponent.Builder get() {
                    return new SettingsControllerSubcomponentBuilder();
                }
            };
            voucherControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_VoucherController.VoucherControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_VoucherController.VoucherControllerSubcomponent.Builder get() {
                    return new VoucherControllerSubcomponentBuilder();
                }
            };
            newslettersSettingsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_NewslettersSettingsController.NewslettersSettingsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_NewslettersSettingsController.NewslettersSettingsControllerSubcomponent.Builder get() {
                    return new NewslettersSettingsControllerSubcomponentBuilder();
                }
            };
            paymentCardsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PaymentCardsController.PaymentCardsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PaymentCardsController.PaymentCardsControllerSubcomponent.Builder get() {
                    return new PaymentCardsControllerSubcomponentBuilder();
                }
            };
            paymentCardEditControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PaymentCardEditController.PaymentCardEditControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PaymentCardEditController.PaymentCardEditControllerSubcomponent.Builder get() {
                    return new PaymentCardEditControllerSubcomponentBuilder();
                }
            };
            eanPhotoControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_EanPhotoController.EanPhotoControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_EanPhotoController.EanPhotoControllerSubcomponent.Builder get() {
                    return new EanPhotoControllerSubcomponentBuilder();
                }
            };
            myTicketsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_MyTicketsController.MyTicketsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_MyTicketsController.MyTicketsControllerSubcomponent.Builder get() {
                    return new MyTicketsControllerSubcomponentBuilder();
                }
            };
            myTicketDetailsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_MyTicketDetailsController.MyTicketDetailsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_MyTicketDetailsController.MyTicketDetailsControllerSubcomponent.Builder get() {
                    return new MyTicketDetailsControllerSubcomponentBuilder();
                }
            };
            // Returns MCB_SC_SuccessControllerSubcomponentBuilder, which does not follow the
            // naming pattern of the other builders. Search for that class name, not the field
            // name.
            successControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder get() {
                    return new MCB_SC_SuccessControllerSubcomponentBuilder();
                }
            };
            changePlanControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_ChangePlanController.ChangePlanControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_ChangePlanController.ChangePlanControllerSubcomponent.Builder get() {
                    return new ChangePlanControllerSubcomponentBuilder();
                }
            };
            myReceiptsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_MyReceiptsController.MyReceiptsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_MyReceiptsController.MyReceiptsControllerSubcomponent.Builder get() {
                    return new MyReceiptsControllerSubcomponentBuilder();
                }
            };
            myReceiptDetailsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_MyReceiptDetailsController.MyReceiptDetailsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_MyReceiptDetailsController.MyReceiptDetailsControllerSubcomponent.Builder get() {
                    return new MyReceiptDetailsControllerSubcomponentBuilder();
                }
            };
            // The field is named editNotePhoto, but it is bound to
            // MainControllersBuilder_ReceipsEditController.
            editNotePhotoControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_ReceipsEditController.EditNotePhotoControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_ReceipsEditController.EditNotePhotoControllerSubcomponent.Builder get() {
                    return new EditNotePhotoControllerSubcomponentBuilder();
                }
            };
            photoViewControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PhotoViewController.PhotoViewControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PhotoViewController.PhotoViewControllerSubcomponent.Builder get() {
                    return new PhotoViewControllerSubcomponentBuilder();
                }
            };
            paymentLoadingSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PaymentLoading.PaymentLoadingSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PaymentLoading.PaymentLoadingSubcomponent.Builder get() {
                    return new PaymentLoadingSubcomponentBuilder();
                }
            };
            dinnerDetailsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_DinnerDetailsController.DinnerDetailsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_DinnerDetailsController.DinnerDetailsControllerSubcomponent.Builder get() {
                    return new DinnerDetailsControllerSubcomponentBuilder();
                }
            };
            favoritesControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_FavoritesController.FavoritesControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_FavoritesController.FavoritesControllerSubcomponent.Builder get() {
                    return new FavoritesControllerSubcomponentBuilder();
                }
            };
            profileDetailsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_ProfileDetailsController.ProfileDetailsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_ProfileDetailsController.ProfileDetailsControllerSubcomponent.Builder get() {
                    return new ProfileDetailsControllerSubcomponentBuilder();
                }
            };
            newsAndPromosControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_NewsAndPromosController.NewsAndPromosControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_NewsAndPromosController.NewsAndPromosControllerSubcomponent.Builder get() {
                    return new NewsAndPromosControllerSubcomponentBuilder();
                }
            };
            imageWebViewControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_ImageWebViewController.ImageWebViewControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_ImageWebViewController.ImageWebViewControllerSubcomponent.Builder get() {
                    return new ImageWebViewControllerSubcomponentBuilder();
                }
            };
            redeemGiftSuccessControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_RedeemGiftSuccessController.RedeemGiftSuccessControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_RedeemGiftSuccessController.RedeemGiftSuccessControllerSubcomponent.Builder get() {
                    return new RedeemGiftSuccessControllerSubcomponentBuilder();
                }
            };
            redeemGiftControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_RedeemGiftController.RedeemGiftControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_RedeemGiftController.RedeemGiftControllerSubcomponent.Builder get() {
                    return new RedeemGiftControllerSubcomponentBuilder();
                }
            };
            eventServiceControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_EventServiceController.EventServiceControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_EventServiceController.EventServiceControllerSubcomponent.Builder get() {
                    return new EventServiceControllerSubcomponentBuilder();
                }
            };
            ticketsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_TicketsController.TicketsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_TicketsController.TicketsControllerSubcomponent.Builder get() {
                    return new TicketsControllerSubcomponentBuilder();
                }
            };
            changePasswordControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_ChangePasswordController.ChangePasswordControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_ChangePasswordController.ChangePasswordControllerSubcomponent.Builder get() {
                    return new ChangePasswordControllerSubcomponentBuilder();
                }
            };
            nearbyInfoWindowControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_NearbyInfoWindowController.NearbyInfoWindowControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_NearbyInfoWindowController.NearbyInfoWindowControllerSubcomponent.Builder get() {
                    return new NearbyInfoWindowControllerSubcomponentBuilder();
                }
            };
            biometricsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent.Builder get() {
                    return new BiometricsControllerSubcomponentBuilder();
                }
            };
            pinVerificationControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_PinVerificationController.PinVerificationControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_PinVerificationController.PinVerificationControllerSubcomponent.Builder get() {
                    return new PinVerificationControllerSubcomponentBuilder();
                }
            };
            expenseSystemsControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_ExpenseSystemsController.ExpenseSystemsControllerSubcomponent.Builder>() {
                @Override
                public MainControllersBuilder_ExpenseSystemsController.ExpenseSystemsControllerSubcomponent.Builder get() {
                    return new ExpenseSystemsControllerSubcomponentBuilder();
                }
            };
            // From here on, order matters. Each create call receives the current value of the
            // provider fields passed to it, and Java passes that reference by value. A field still
            // null at the time of the call therefore stays null inside the factory, even if it is
            // assigned later. InstanceFactory wraps the builder's seed so that every get() returns
            // that same object.
            seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            // Built from the seed. DoubleCheck creates the RxPermissions on the first get(), using
            // double-checked locking, and returns that same instance afterwards for this
            // subcomponent.
            provideRxPermissionsProvider = DoubleCheck.provider(MainActivityModule_ProvideRxPermissionsFactory.create(builder.mainActivityModule, seedInstanceProvider));
            // Must come after provideRxPermissionsProvider is assigned. It also reads the outer
            // shared-preferences provider, which must already be set on DaggerAppComponent when
            // this runs.
            providePermissionManagerProvider = DoubleCheck.provider(MainActivityModule_ProvidePermissionManagerFactory.create(builder.mainActivityModule, provideRxPermissionsProvider, DaggerAppComponent.this.provideSharedPreferencesProvider));
            // Reads the outer app service provider, so that provider must already be set on
            // DaggerAppComponent before this runs.
            provideBalanceManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideBalanceManagerFactory.create(builder.mainActivityModule, DaggerAppComponent.this.provideAppServiceProvider));
            // Stored on the subcomponent for direct use. The factories above already received the
            // module and the seed as arguments, so moving these two assignments does not change
            // what those factories hold.
            mainActivityModule = builder.mainActivityModule;
            seedInstance = builder.seedInstance;
            // Takes the application context from the outer component rather than the seed. Must be
            // assigned before the location repository and the location updates manager that
            // follow.
            provideRxLocationProvider = DoubleCheck.provider(MainActivityModule_ProvideRxLocationFactory.create(builder.mainActivityModule, DaggerAppComponent.this.provideApplicationContextProvider));
            // Both inputs are DoubleCheck providers, so the repository shares the same
            // PermissionManager and RxLocation instances as every other injection in this
            // subcomponent. Must follow the assignments of providePermissionManagerProvider and
            // provideRxLocationProvider.
            locationRepositoryProvider = DoubleCheck.provider(LocationRepository_Factory.create(providePermissionManagerProvider, provideRxLocationProvider, DaggerAppComponent.this.provideApplicationContextProvider));
            // Shares the single RxLocation instance with LocationRepository. Must follow the
            // assignment of provideRxLocationProvider.
            provideLocationUpdatesManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideLocationUpdatesManagerFactory.create(builder.mainActivityModule, provideRxLocationProvider));
        }
    }
}
