package com.selsalix.menupay.di;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.google.common.collect.ImmutableMap;
import com.selsalix.menupay.MenuPayApp;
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
import com.selsalix.menupay.di.builders.MainControllersBuilder_ReceipsEditController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_VoucherController;
import com.selsalix.menupay.di.modules.MainActivityModule;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvideRootRouterFactory;
import com.selsalix.menupay.function.balance.BalanceController;
import com.selsalix.menupay.function.balance.InfoController;
import com.selsalix.menupay.function.balance.bonusTab.BonusTabController;
import com.selsalix.menupay.function.balance.giftsTab.GiftsTabController;
import com.selsalix.menupay.function.base.ImageWebViewController;
import com.selsalix.menupay.function.base.IntermediateController;
import com.selsalix.menupay.function.category.CategoryController;
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController;
import com.selsalix.menupay.function.discover.discounts.DiscountController;
import com.selsalix.menupay.function.discover.giftCards.buyGift.BuyGiftController;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.RedeemGiftController;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.redeemSuccess.RedeemGiftSuccessController;
import com.selsalix.menupay.function.discover.main.DiscoverController;
import com.selsalix.menupay.function.discover.main.tickets.TicketsController;
import com.selsalix.menupay.function.discover.search.SearchController;
import com.selsalix.menupay.function.discover.search.filter.SearchFilterController;
import com.selsalix.menupay.function.discover.search.filter.restaurantCategories.SearchFilterRestCategoriesController;
import com.selsalix.menupay.function.discover.vouchers.VoucherController;
import com.selsalix.menupay.function.eventService.EventServiceController;
import com.selsalix.menupay.function.experience.RateExperienceController;
import com.selsalix.menupay.function.experience.ThankYouController;
import com.selsalix.menupay.function.locale.LocalePickController;
import com.selsalix.menupay.function.login.SuccessController;
import com.selsalix.menupay.function.login.contactUs.ContactUsController;
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController;
import com.selsalix.menupay.function.login.pinCode.PinCodeController;
import com.selsalix.menupay.function.login.signin.SignInController;
import com.selsalix.menupay.function.login.signup.addCreditCard.SignUpAddCardSuccessController;
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController;
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController;
import com.selsalix.menupay.function.nearby.NearbyController;
import com.selsalix.menupay.function.nearby.NearbyInfoWindowController;
import com.selsalix.menupay.function.pay.PayController;
import com.selsalix.menupay.function.payments.PaymentFailureController;
import com.selsalix.menupay.function.payments.PaymentSuccessController;
import com.selsalix.menupay.function.payments.bagfee.BagFeeController;
import com.selsalix.menupay.function.payments.ean.EanPhotoController;
import com.selsalix.menupay.function.payments.loading.PaymentLoading;
import com.selsalix.menupay.function.payments.pay.PayBillController;
import com.selsalix.menupay.function.payments.payTip.PayTipController;
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmController;
import com.selsalix.menupay.function.payments.pin.PinController;
import com.selsalix.menupay.function.permissions.PermissionsController;
import com.selsalix.menupay.function.picker.PickerController;
import com.selsalix.menupay.function.pinVerification.PinVerificationController;
import com.selsalix.menupay.function.profile.ProfileController;
import com.selsalix.menupay.function.profile.changePlan.ChangePlanController;
import com.selsalix.menupay.function.profile.favorites.FavoritesController;
import com.selsalix.menupay.function.profile.myReceipts.MyReceiptsController;
import com.selsalix.menupay.function.profile.myReceipts.details.MyReceiptDetailsController;
import com.selsalix.menupay.function.profile.myReceipts.edit.EditNotePhotoController;
import com.selsalix.menupay.function.profile.myReceipts.photoView.PhotoViewController;
import com.selsalix.menupay.function.profile.myTickets.MyTicketsController;
import com.selsalix.menupay.function.profile.myTickets.details.MyTicketDetailsController;
import com.selsalix.menupay.function.profile.newsAndPromos.NewsAndPromosController;
import com.selsalix.menupay.function.profile.paymentCards.PaymentCardsController;
import com.selsalix.menupay.function.profile.paymentCards.edit.PaymentCardEditController;
import com.selsalix.menupay.function.restaurants.dinner.DinnerDetailsController;
import com.selsalix.menupay.function.restaurants.gallery.GalleryController;
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController;
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController;
import com.selsalix.menupay.function.settings.SettingsController;
import com.selsalix.menupay.function.settings.biometrics.BiometricsController;
import com.selsalix.menupay.function.settings.changePassword.ChangePasswordController;
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController;
import com.selsalix.menupay.function.settings.expenses.ExpenseSystemsController;
import com.selsalix.menupay.function.settings.newsletters.NewslettersSettingsController;
import com.selsalix.menupay.function.settings.profileDetails.ProfileDetailsController;
import com.selsalix.menupay.function.tour.TourController;
import com.selsalix.menupay.function.tour.TourPageController;
import com.selsalix.menupay.function.trial.TrialMessageController;
import com.selsalix.menupay.function.trial.changeEmail.ChangeEmailController;
import com.selsalix.menupay.function.trial.checkAccess.CheckAccessController;
import com.selsalix.menupay.main.MainController;
import com.selsalix.menupay.utils.PlaceholderController;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Application-level component. It keeps the application instance as its seed so that subcomponents
 * can hand it to modules that need it.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * getRouter in the inner subcomponent reads this field through DaggerAppComponent.this. It
     * therefore has to hold the application before any router is requested, or the router factory
     * receives null.
     */
    private MenuPayApp seedInstance;

    /**
     * Non-static inner class on purpose: it needs the enclosing component's seedInstance, so it
     * cannot exist without a DaggerAppComponent.
     */
    private final class MainActivitySubcomponentImpl implements ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent {
        /**
         * getRouter passes this module to the router factory on every call. If initialize has not
         * assigned it yet, the factory is handed null.
         */
        private MainActivityModule mainActivityModule;

        /**
         * All field setup goes through initialize before the constructor returns. That way no
         * getter below can see unassigned providers or an unassigned module.
         */
        private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
            this.initialize(builder);
        }

        /**
         * Nothing is cached here. Every call goes back to the module with the application
         * instance, so whether callers share one Router depends only on what the module returns.
         */
        private Router getRouter() {
            return MainActivityModule_ProvideRootRouterFactory.proxyProvideRootRouter(this.mainActivityModule, DaggerAppComponent.this.seedInstance);
        }

        // Maps every controller class to the provider of its injector factory.
        private Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // The raw Map cast is required because the values are providers of concrete
            // subcomponent builders. Java generics are invariant, so
            // Provider<XSubcomponent.Builder> does not assign to
            // Provider<AndroidInjector.Factory<? extends Controller>> without it. The expected
            // size of 75 matches the 75 put calls. It only presizes the builder; adding a
            // controller without raising it still works. ImmutableMap.Builder.build throws
            // IllegalArgumentException if the same controller class is put twice. ImmutableMap
            // also rejects null values, so a provider field still null at this point fails with
            // NullPointerException. The map is rebuilt on every call, which means each dispatcher
            // sees the providers as they are at that moment. A controller class missing from this
            // map cannot be injected through the controller dispatcher. The key must be the exact
            // runtime class, because a subclass does not match its parent's entry.
            return (Map) ImmutableMap.builderWithExpectedSize(75).put(PermissionsController.class, this.permissionsControllerSubcomponentBuilderProvider).put(SignInController.class, this.signInControllerSubcomponentBuilderProvider).put(SignupCodeController.class, this.signupCodeControllerSubcomponentBuilderProvider).put(SignupUserRegistrationController.class, this.signupUserRegistrationControllerSubcomponentBuilderProvider).put(PinCodeController.class, this.pinCodeControllerSubcomponentBuilderProvider).put(LocalePickController.class, this.localePickControllerSubcomponentBuilderProvider).put(AddCreditCardWebViewController.class, this.addCreditCardWebViewControllerSubcomponentBuilderProvider).put(PlaceholderController.class, this.placeholderControllerSubcomponentBuilderProvider).put(TermsController.class, this.termsControllerSubcomponentBuilderProvider).put(ContactUsController.class, this.contactUsControllerSubcomponentBuilderProvider).put(BonusTabController.class, this.bonusTabControllerSubcomponentBuilderProvider).put(GiftsTabController.class, this.giftsTabControllerSubcomponentBuilderProvider).put(TourController.class, this.tourControllerSubcomponentBuilderProvider).put(TourPageController.class, this.tourPageControllerSubcomponentBuilderProvider).put(SignUpAddCardSuccessController.class, this.signUpAddCardSuccessControllerSubcomponentBuilderProvider).put(InfoController.class, this.infoControllerSubcomponentBuilderProvider).put(PickerController.class, this.pickerControllerSubcomponentBuilderProvider).put(EnterPasswordController.class, this.enterPasswordControllerSubcomponentBuilderProvider).put(ForgotPasswordController.class, this.forgotPasswordControllerSubcomponentBuilderProvider).put(IntermediateController.class, this.intermediateControllerSubcomponentBuilderProvider).put(TrialMessageController.class, this.trialMessageControllerSubcomponentBuilderProvider).put(CheckAccessController.class, this.checkAccessControllerSubcomponentBuilderProvider).put(ChangeEmailController.class, this.changeEmailControllerSubcomponentBuilderProvider).put(MainController.class, this.mainControllerSubcomponentBuilderProvider).put(DiscoverController.class, this.discoverControllerSubcomponentBuilderProvider).put(BalanceController.class, this.balanceControllerSubcomponentBuilderProvider).put(CategoryController.class, this.categoryControllerSubcomponentBuilderProvider).put(SearchController.class, this.searchControllerSubcomponentBuilderProvider).put(DiscountController.class, this.discountControllerSubcomponentBuilderProvider).put(SearchFilterController.class, this.searchFilterControllerSubcomponentBuilderProvider).put(SearchFilterRestCategoriesController.class, this.searchFilterRestCategoriesControllerSubcomponentBuilderProvider).put(PayBillController.class, this.payBillControllerSubcomponentBuilderProvider).put(BagFeeController.class, this.bagFeeControllerSubcomponentBuilderProvider).put(PayTipController.class, this.payTipControllerSubcomponentBuilderProvider).put(RateExperienceController.class, this.rateExperienceControllerSubcomponentBuilderProvider).put(ThankYouController.class, this.thankYouControllerSubcomponentBuilderProvider).put(BuyGiftController.class, this.buyGiftControllerSubcomponentBuilderProvider).put(RegularRestDetailsController.class, this.regularRestDetailsControllerSubcomponentBuilderProvider).put(GalleryController.class, this.galleryControllerSubcomponentBuilderProvider).put(ProfileController.class, this.profileControllerSubcomponentBuilderProvider).put(PaymentSuccessController.class, this.paymentSuccessControllerSubcomponentBuilderProvider).put(PaymentFailureController.class, this.paymentFailureControllerSubcomponentBuilderProvider).put(PayController.class, this.payControllerSubcomponentBuilderProvider).put(NearbyController.class, this.nearbyControllerSubcomponentBuilderProvider).put(PaymentConfirmController.class, this.paymentConfirmControllerSubcomponentBuilderProvider).put(PinController.class, this.pinControllerSubcomponentBuilderProvider).put(SettingsController.class, this.settingsControllerSubcomponentBuilderProvider).put(VoucherController.class, this.voucherControllerSubcomponentBuilderProvider).put(NewslettersSettingsController.class, this.newslettersSettingsControllerSubcomponentBuilderProvider).put(PaymentCardsController.class, this.paymentCardsControllerSubcomponentBuilderProvider).put(PaymentCardEditController.class, this.paymentCardEditControllerSubcomponentBuilderProvider).put(EanPhotoController.class, this.eanPhotoControllerSubcomponentBuilderProvider).put(MyTicketsController.class, this.myTicketsControllerSubcomponentBuilderProvider).put(MyTicketDetailsController.class, this.myTicketDetailsControllerSubcomponentBuilderProvider).put(SuccessController.class, this.successControllerSubcomponentBuilderProvider).put(ChangePlanController.class, this.changePlanControllerSubcomponentBuilderProvider).put(MyReceiptsController.class, this.myReceiptsControllerSubcomponentBuilderProvider).put(MyReceiptDetailsController.class, this.myReceiptDetailsControllerSubcomponentBuilderProvider).put(EditNotePhotoController.class, this.editNotePhotoControllerSubcomponentBuilderProvider).put(PhotoViewController.class, this.photoViewControllerSubcomponentBuilderProvider).put(PaymentLoading.class, paymentLoadingSubcomponentBuilderProvider).put(DinnerDetailsController.class, this.dinnerDetailsControllerSubcomponentBuilderProvider).put(FavoritesController.class, this.favoritesControllerSubcomponentBuilderProvider).put(ProfileDetailsController.class, this.profileDetailsControllerSubcomponentBuilderProvider).put(NewsAndPromosController.class, this.newsAndPromosControllerSubcomponentBuilderProvider).put(ImageWebViewController.class, this.imageWebViewControllerSubcomponentBuilderProvider).put(RedeemGiftSuccessController.class, this.redeemGiftSuccessControllerSubcomponentBuilderProvider).put(RedeemGiftController.class, this.redeemGiftControllerSubcomponentBuilderProvider).put(EventServiceController.class, this.eventServiceControllerSubcomponentBuilderProvider).put(TicketsController.class, this.ticketsControllerSubcomponentBuilderProvider).put(ChangePasswordController.class, this.changePasswordControllerSubcomponentBuilderProvider).put(NearbyInfoWindowController.class, this.nearbyInfoWindowControllerSubcomponentBuilderProvider).put(BiometricsController.class, this.biometricsControllerSubcomponentBuilderProvider).put(PinVerificationController.class, this.pinVerificationControllerSubcomponentBuilderProvider).put(ExpenseSystemsController.class, this.expenseSystemsControllerSubcomponentBuilderProvider).build();
        }

        /**
         * Fragment dispatcher over an empty map. Any attempt to inject a Fragment through it finds
         * no factory, so fragments are never injected here.
         */
        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
            // ImmutableMap.of() with no arguments is the shared empty map. A new dispatcher is
            // still created on each call.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.of());
        }

        /**
         * Dispatcher used to inject Conductor controllers. It looks up the controller's class in
         * the map above and builds that controller's subcomponent.
         */
        private DispatchingAndroidInjector<Controller> getDispatchingAndroidInjectorOfController() {
            // A fresh map and dispatcher are created per call; nothing here holds on to either.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.getMapOfClassOfAndProviderOfFactoryOf());
        }

            /**
             * Each field below is a Provider of a subcomponent builder. Calling get() yields a
             * builder for one controller instance, and these are the values stored under the
             * controller class keys above.
             */
            private Provider<GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent.Builder> addCreditCardWebViewControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent.Builder> bagFeeControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_BalanceController.BalanceControllerSubcomponent.Builder> balanceControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent.Builder> biometricsControllerSubcomponentBuilderProvider;
            private Provider<GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.Builder> bonusTabControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent.Builder> buyGiftControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_CategoryController.CategoryControllerSubcomponent.Builder> categoryControllerSubcomponentBuilderProvider;
            /**
             * The builder type comes from GlobalControllersBuilder_TrialChangeEmailController, but
             * the map key is ChangeEmailController.class. Renaming one side does not rename the
             * other.
             */
            private Provider<GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder> changeEmailControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_ChangePasswordController.ChangePasswordControllerSubcomponent.Builder> changePasswordControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_ChangePlanController.ChangePlanControllerSubcomponent.Builder> changePlanControllerSubcomponentBuilderProvider;
            /**
             * Stored under CheckAccessController.class, not under a class carrying the builder's
             * TrialCheckAccess name.
             */
            private Provider<GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder> checkAccessControllerSubcomponentBuilderProvider;
            private Provider<GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent.Builder> contactUsControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_DinnerDetailsController.DinnerDetailsControllerSubcomponent.Builder> dinnerDetailsControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_DiscountController.DiscountControllerSubcomponent.Builder> discountControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_DiscoverController.DiscoverControllerSubcomponent.Builder> discoverControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_EanPhotoController.EanPhotoControllerSubcomponent.Builder> eanPhotoControllerSubcomponentBuilderProvider;
            /**
             * The builder type is declared in MainControllersBuilder_ReceipsEditController, yet it
             * is registered for EditNotePhotoController.class. Search by the controller name, not
             * the builder name, when tracing this entry.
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
             * Declared in GlobalControllersBuilder_BonusInfoController, but the key is
             * InfoController.class from the balance package.
             */
            private Provider<GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent.Builder> infoControllerSubcomponentBuilderProvider;
            private Provider<GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent.Builder> intermediateControllerSubcomponentBuilderProvider;
            private Provider<GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent.Builder> localePickControllerSubcomponentBuilderProvider;
            /**
             * The main screen controller's subcomponent. MainController.class is one of the 75
             * keys, so it is injected through the same dispatcher as every other screen.
             */
            private Provider<MainControllersBuilder_MainController.MainControllerSubcomponent.Builder> mainControllerSubcomponentBuilderProvider;
            private Provider<GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent.Builder> tourPageControllerSubcomponentBuilderProvider;
            /**
             * Declared in GlobalControllersBuilder_TrialSuccessController, but registered for
             * TrialMessageController.class. A separate SuccessController in the login package has
             * its own entry, so the two must not be confused.
             */
            private Provider<GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder> trialMessageControllerSubcomponentBuilderProvider;
            private Provider<MainControllersBuilder_VoucherController.VoucherControllerSubcomponent.Builder> voucherControllerSubcomponentBuilderProvider;
        }
}
