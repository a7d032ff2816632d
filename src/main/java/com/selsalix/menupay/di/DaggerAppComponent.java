/*
 * Wires the app's dependency graph with Dagger and dagger.android. The top-level component keeps
 * app-wide singletons behind DoubleCheck providers and gives MenuPayApp dispatching injectors
 * keyed by Activity and Service class. When MainActivity, LoginActivity or
 * FirebaseMessagingService is injected, the matching entry creates a fresh subcomponent seeded
 * with that instance, and its inject method fills the fields. Each activity subcomponent keeps its
 * own per-activity singletons and gives BaseActivity a controller injector keyed by Conductor
 * controller class. Every controller injector reads from the providers of its enclosing activity
 * and the application. The builder needs a MenuPayApp before build(), and each initialize method
 * must assign a provider before any provider that captures it.
 */
package com.selsalix.menupay.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.google.common.collect.ImmutableMap;
import com.patloew.rxlocation.RxLocation;
import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.MenuPayApp_MembersInjector;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.common.LocationRepository_Factory;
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
import com.selsalix.menupay.di.builders.ServiceModule_ContributeFirebaseMessagingService;
import com.selsalix.menupay.di.modules.ApiModule;
import com.selsalix.menupay.di.modules.ApiModule_ProvideAppServiceFactory;
import com.selsalix.menupay.di.modules.ApiModule_ProvideLoginServiceFactory;
import com.selsalix.menupay.di.modules.ApplicationModule;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideAnalyticsFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideDisplayMetricsFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideLanguageManagerFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideLocaleManagerFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideSearchFilterRepositoryFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideSharedPreferencesFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideSilentPushRepoFactory;
import com.selsalix.menupay.di.modules.ApplicationModule_ProvideStringLoaderFactory;
import com.selsalix.menupay.di.modules.LoginActivityModule;
import com.selsalix.menupay.di.modules.LoginActivityModule_ProvidePermissionManagerFactory;
import com.selsalix.menupay.di.modules.LoginActivityModule_ProvideRxPermissionsFactory;
import com.selsalix.menupay.di.modules.MainActivityModule;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvideBalanceManagerFactory;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvideLocationUpdatesManagerFactory;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvidePermissionManagerFactory;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvideRootRouterFactory;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvideRxLocationFactory;
import com.selsalix.menupay.di.modules.MainActivityModule_ProvideRxPermissionsFactory;
import com.selsalix.menupay.firebase.FirebaseMessagingService;
import com.selsalix.menupay.firebase.FirebaseMessagingService_MembersInjector;
import com.selsalix.menupay.firebase.SilentPushRepo;
import com.selsalix.menupay.function.balance.BalanceController;
import com.selsalix.menupay.function.balance.BalanceController_MembersInjector;
import com.selsalix.menupay.function.balance.BalanceManager;
import com.selsalix.menupay.function.balance.InfoController;
import com.selsalix.menupay.function.balance.InfoController_MembersInjector;
import com.selsalix.menupay.function.balance.bonusTab.BonusTabController;
import com.selsalix.menupay.function.balance.bonusTab.BonusTabController_MembersInjector;
import com.selsalix.menupay.function.balance.giftsTab.GiftsTabController;
import com.selsalix.menupay.function.balance.giftsTab.GiftsTabController_MembersInjector;
import com.selsalix.menupay.function.base.BaseActivity_MembersInjector;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.base.ImageWebViewController;
import com.selsalix.menupay.function.base.IntermediateController;
import com.selsalix.menupay.function.base.LocationUpdatesManager;
import com.selsalix.menupay.function.category.CategoryController;
import com.selsalix.menupay.function.category.CategoryController_MembersInjector;
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController;
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController_MembersInjector;
import com.selsalix.menupay.function.discover.discounts.DiscountController;
import com.selsalix.menupay.function.discover.discounts.DiscountController_MembersInjector;
import com.selsalix.menupay.function.discover.giftCards.buyGift.BuyGiftController;
import com.selsalix.menupay.function.discover.giftCards.buyGift.BuyGiftController_MembersInjector;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.RedeemGiftController;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.RedeemGiftController_MembersInjector;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.redeemSuccess.RedeemGiftSuccessController;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.redeemSuccess.RedeemGiftSuccessController_MembersInjector;
import com.selsalix.menupay.function.discover.main.DiscoverController;
import com.selsalix.menupay.function.discover.main.DiscoverController_MembersInjector;
import com.selsalix.menupay.function.discover.main.tickets.TicketsController;
import com.selsalix.menupay.function.discover.main.tickets.TicketsController_MembersInjector;
import com.selsalix.menupay.function.discover.search.SearchController;
import com.selsalix.menupay.function.discover.search.SearchController_MembersInjector;
import com.selsalix.menupay.function.discover.search.filter.SearchFilterController;
import com.selsalix.menupay.function.discover.search.filter.SearchFilterController_MembersInjector;
import com.selsalix.menupay.function.discover.search.filter.SearchFilterRepository;
import com.selsalix.menupay.function.discover.search.filter.restaurantCategories.SearchFilterRestCategoriesController;
import com.selsalix.menupay.function.discover.search.filter.restaurantCategories.SearchFilterRestCategoriesController_MembersInjector;
import com.selsalix.menupay.function.discover.vouchers.VoucherController;
import com.selsalix.menupay.function.discover.vouchers.VoucherController_MembersInjector;
import com.selsalix.menupay.function.eventService.EventServiceController;
import com.selsalix.menupay.function.eventService.EventServiceController_MembersInjector;
import com.selsalix.menupay.function.experience.RateExperienceController;
import com.selsalix.menupay.function.experience.RateExperienceController_MembersInjector;
import com.selsalix.menupay.function.experience.ThankYouController;
import com.selsalix.menupay.function.experience.ThankYouController_MembersInjector;
import com.selsalix.menupay.function.locale.LocalePickController;
import com.selsalix.menupay.function.locale.LocalePickController_MembersInjector;
import com.selsalix.menupay.function.login.LoginActivity;
import com.selsalix.menupay.function.login.LoginActivity_MembersInjector;
import com.selsalix.menupay.function.login.SuccessController;
import com.selsalix.menupay.function.login.contactUs.ContactUsController;
import com.selsalix.menupay.function.login.contactUs.ContactUsController_MembersInjector;
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController;
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController_MembersInjector;
import com.selsalix.menupay.function.login.pinCode.PinCodeController;
import com.selsalix.menupay.function.login.pinCode.PinCodeController_MembersInjector;
import com.selsalix.menupay.function.login.signin.SignInController;
import com.selsalix.menupay.function.login.signin.SignInController_MembersInjector;
import com.selsalix.menupay.function.login.signup.addCreditCard.SignUpAddCardSuccessController;
import com.selsalix.menupay.function.login.signup.biometricAccess.BiometricController;
import com.selsalix.menupay.function.login.signup.noSignupCode.NoSignupCodeController;
import com.selsalix.menupay.function.login.signup.noSignupCode.NoSignupCodeController_MembersInjector;
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController;
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController_MembersInjector;
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController;
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController_MembersInjector;
import com.selsalix.menupay.function.nearby.NearbyController;
import com.selsalix.menupay.function.nearby.NearbyController_MembersInjector;
import com.selsalix.menupay.function.nearby.NearbyInfoWindowController;
import com.selsalix.menupay.function.nearby.NearbyInfoWindowController_MembersInjector;
import com.selsalix.menupay.function.pay.PayController;
import com.selsalix.menupay.function.pay.PayController_MembersInjector;
import com.selsalix.menupay.function.payments.PaymentFailureController;
import com.selsalix.menupay.function.payments.PaymentSuccessController;
import com.selsalix.menupay.function.payments.PaymentSuccessController_MembersInjector;
import com.selsalix.menupay.function.payments.bagfee.BagFeeController;
import com.selsalix.menupay.function.payments.bagfee.BagFeeController_MembersInjector;
import com.selsalix.menupay.function.payments.ean.EanPhotoController;
import com.selsalix.menupay.function.payments.loading.PaymentLoading;
import com.selsalix.menupay.function.payments.loading.PaymentLoading_MembersInjector;
import com.selsalix.menupay.function.payments.pay.PayBillController;
import com.selsalix.menupay.function.payments.pay.PayBillController_MembersInjector;
import com.selsalix.menupay.function.payments.payTip.PayTipController;
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmController;
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmController_MembersInjector;
import com.selsalix.menupay.function.payments.pin.PinController;
import com.selsalix.menupay.function.payments.pin.PinController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.function.permissions.PermissionsController;
import com.selsalix.menupay.function.picker.PickerController;
import com.selsalix.menupay.function.pinVerification.PinVerificationController;
import com.selsalix.menupay.function.pinVerification.PinVerificationController_MembersInjector;
import com.selsalix.menupay.function.profile.ProfileController;
import com.selsalix.menupay.function.profile.ProfileController_MembersInjector;
import com.selsalix.menupay.function.profile.changePlan.ChangePlanController;
import com.selsalix.menupay.function.profile.changePlan.ChangePlanController_MembersInjector;
import com.selsalix.menupay.function.profile.favorites.FavoritesController;
import com.selsalix.menupay.function.profile.favorites.FavoritesController_MembersInjector;
import com.selsalix.menupay.function.profile.myReceipts.MyReceiptsController;
import com.selsalix.menupay.function.profile.myReceipts.MyReceiptsController_MembersInjector;
import com.selsalix.menupay.function.profile.myReceipts.details.MyReceiptDetailsController;
import com.selsalix.menupay.function.profile.myReceipts.details.MyReceiptDetailsController_MembersInjector;
import com.selsalix.menupay.function.profile.myReceipts.edit.EditNotePhotoController;
import com.selsalix.menupay.function.profile.myReceipts.edit.EditNotePhotoController_MembersInjector;
import com.selsalix.menupay.function.profile.myReceipts.photoView.PhotoViewController;
import com.selsalix.menupay.function.profile.myTickets.MyTicketsController;
import com.selsalix.menupay.function.profile.myTickets.MyTicketsController_MembersInjector;
import com.selsalix.menupay.function.profile.myTickets.details.MyTicketDetailsController;
import com.selsalix.menupay.function.profile.myTickets.details.MyTicketDetailsController_MembersInjector;
import com.selsalix.menupay.function.profile.newsAndPromos.NewsAndPromosController;
import com.selsalix.menupay.function.profile.newsAndPromos.NewsAndPromosController_MembersInjector;
import com.selsalix.menupay.function.profile.paymentCards.PaymentCardsController;
import com.selsalix.menupay.function.profile.paymentCards.PaymentCardsController_MembersInjector;
import com.selsalix.menupay.function.profile.paymentCards.edit.PaymentCardEditController;
import com.selsalix.menupay.function.profile.paymentCards.edit.PaymentCardEditController_MembersInjector;
import com.selsalix.menupay.function.restaurants.dinner.DinnerDetailsController;
import com.selsalix.menupay.function.restaurants.dinner.DinnerDetailsController_MembersInjector;
import com.selsalix.menupay.function.restaurants.gallery.GalleryController;
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController;
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController_MembersInjector;
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController;
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController_MembersInjector;
import com.selsalix.menupay.function.settings.SettingsController;
import com.selsalix.menupay.function.settings.biometrics.BiometricsController;
import com.selsalix.menupay.function.settings.changePassword.ChangePasswordController;
import com.selsalix.menupay.function.settings.changePassword.ChangePasswordController_MembersInjector;
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController;
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController_MembersInjector;
import com.selsalix.menupay.function.settings.expenses.ExpenseSystemsController;
import com.selsalix.menupay.function.settings.expenses.ExpenseSystemsController_MembersInjector;
import com.selsalix.menupay.function.settings.newsletters.NewslettersSettingsController;
import com.selsalix.menupay.function.settings.newsletters.NewslettersSettingsController_MembersInjector;
import com.selsalix.menupay.function.settings.profileDetails.ProfileDetailsController;
import com.selsalix.menupay.function.settings.profileDetails.ProfileDetailsController_MembersInjector;
import com.selsalix.menupay.function.tour.TourController;
import com.selsalix.menupay.function.tour.TourController_MembersInjector;
import com.selsalix.menupay.function.tour.TourPageController;
import com.selsalix.menupay.function.trial.TrialMessageController;
import com.selsalix.menupay.function.trial.TrialMessageController_MembersInjector;
import com.selsalix.menupay.function.trial.changeEmail.ChangeEmailController;
import com.selsalix.menupay.function.trial.changeEmail.ChangeEmailController_MembersInjector;
import com.selsalix.menupay.function.trial.checkAccess.CheckAccessController;
import com.selsalix.menupay.function.trial.checkAccess.CheckAccessController_MembersInjector;
import com.selsalix.menupay.localization.LanguageManager;
import com.selsalix.menupay.localization.LanguageStringsLoader;
import com.selsalix.menupay.localization.LocaleManager;
import com.selsalix.menupay.main.MainActivity;
import com.selsalix.menupay.main.MainActivity_MembersInjector;
import com.selsalix.menupay.main.MainController;
import com.selsalix.menupay.utils.Analytics;
import com.selsalix.menupay.utils.PlaceholderController;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root of the graph: one instance per built component, holding app-wide providers plus the three
 * subcomponent entry points. The unchecked and rawtypes suppressions cover the raw Provider and
 * Map casts used to put typed subcomponent builder providers into the dispatching maps.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Every get() returns a new MainActivity subcomponent builder, so each MainActivity injection
  // produces its own subcomponent and its own per-activity singletons. This is the value stored
  // under MainActivity.class in the activity map.
  private Provider<ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  // Same pattern for LoginActivity: a new builder per get(), stored under LoginActivity.class, so
  // two LoginActivity instances never share RxPermissions or PermissionManager.
  private Provider<ActivityBuilder_LoginActivity.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  // Entry point for FirebaseMessagingService injection, stored under
  // FirebaseMessagingService.class in the service map; each get() yields a new builder.
  private Provider<ServiceModule_ContributeFirebaseMessagingService.FirebaseMessagingServiceSubcomponent.Builder> firebaseMessagingServiceSubcomponentBuilderProvider;

  // Returns the MenuPayApp handed to Builder.seedInstance on every get(); module factories that
  // need the application receive this provider rather than the raw field.
  private Provider<MenuPayApp> seedInstanceProvider;

  // DoubleCheck wraps the module factory: the first get() calls the module and later calls return
  // that cached Context, so the whole graph shares one application Context.
  private Provider<Context> provideApplicationContextProvider;

  // One SharedPreferences for the whole graph. Both activity subcomponents pass this same provider
  // to their PermissionManager factories, so the two activities' permission managers are built
  // over the same preferences object.
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // LocaleManager created once from preferences and context, then injected into MenuPayApp, both
  // activities, and several controllers, which all receive the same instance.
  private Provider<LocaleManager> provideLocaleManagerProvider;

  // Not wrapped in DoubleCheck: every get() goes back to ApiModule. It keeps its concrete factory
  // type and is handed as a provider to the LanguageManager and BalanceManager factories.
  private ApiModule_ProvideAppServiceFactory provideAppServiceProvider;

  // LanguageManager singleton; its factory receives the context, preferences and AppService
  // providers.
  private Provider<LanguageManager> provideLanguageManagerProvider;

  // String loader singleton whose factory depends on the LanguageManager provider, so creating the
  // loader first creates or reuses the LanguageManager.
  private Provider<LanguageStringsLoader> provideStringLoaderProvider;

  // Same ApiModule the builder held; getAppService and getLoginService call the module with it
  // directly instead of through a provider.
  private ApiModule apiModule;

  // Raw application instance that those direct ApiModule calls receive alongside apiModule.
  private MenuPayApp seedInstance;

  // Analytics singleton built from the application Context; shared by both activities and the
  // controllers that take analytics.
  private Provider<Analytics> provideAnalyticsProvider;

  // DisplayMetrics singleton whose factory takes only the ApplicationModule, no other graph
  // dependency.
  private Provider<DisplayMetrics> provideDisplayMetricsProvider;

  // SilentPushRepo singleton shared by the Firebase service and the Discover, Search,
  // RegularRestDetails, Nearby and Favorites controllers, which therefore all see the same
  // repository instance.
  private Provider<SilentPushRepo> provideSilentPushRepoProvider;

  // SearchFilterRepository singleton; in this graph only SearchFilterController receives it.
  private Provider<SearchFilterRepository> provideSearchFilterRepositoryProvider;

  // Private so that only Builder.build can create a component; all wiring finishes inside
  // initialize, so the component is usable as soon as the constructor returns.
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  // Returns a new Builder on each call; the caller must pass the application through seedInstance
  // before build, or build throws IllegalStateException.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Builds the two-entry activity map anew on every call. The raw Provider casts let the typed
  // subcomponent builder providers sit where the map expects providers of AndroidInjector.Factory.
  // ImmutableMap.of rejects duplicate keys, so the two activity classes must stay distinct.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return ImmutableMap.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>of(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider, LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider);
  }

  // Wraps the activity map in a new DispatchingAndroidInjector each time. Only MainActivity and
  // LoginActivity have entries; dagger.android looks up the instance's own class, so a subclass of
  // either gets no injector from this map.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  // Empty map: the resulting injector holds no factory for any BroadcastReceiver.
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver(
      ) {
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(ImmutableMap.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>of());
  }

  // Empty framework-fragment map; the same kind of empty injector is also given to both activities
  // as their framework fragment injector.
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(ImmutableMap.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>of());
  }

  // Single-entry service map keyed by FirebaseMessagingService.class, rebuilt on each call like
  // the activity map.
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getMapOfClassOfAndProviderOfFactoryOf2() {
    return ImmutableMap.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>of(FirebaseMessagingService.class, (Provider) firebaseMessagingServiceSubcomponentBuilderProvider);
  }

  // New dispatching injector per call; injectMenuPayApp calls this twice, so the application ends
  // up holding two separate service injector objects with identical mappings.
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.<Service>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  // Empty map: no ContentProvider can be injected through this graph.
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider(
      ) {
    return DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(ImmutableMap.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>of());
  }

  // No provider and no caching: each caller triggers a new ApiModule call with the application
  // instance, so whether injected objects share one AppService depends only on what the module
  // returns.
  private AppService getAppService() {
    return ApiModule_ProvideAppServiceFactory.proxyProvideAppService(apiModule, seedInstance);
  }

  // Same direct-module pattern as getAppService. LoginService is never injected into MenuPayApp,
  // either activity or the Firebase service; only controllers receive it.
  private LoginService getLoginService() {
    return ApiModule_ProvideLoginServiceFactory.proxyProvideLoginService(apiModule, seedInstance);
  }

  // Runs once from the constructor. Each factory captures the provider objects passed to it at
  // creation, so every provider must be assigned before any line that hands it to another factory;
  // reordering would pass null into a factory.
  private void initialize(final Builder builder) {
    // The three anonymous providers capture this component, so every subcomponent they build can
    // read the app-level providers below through DaggerAppComponent.this.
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
    // Must be first among the module providers: the Context factory on the next line captures this
    // provider, and the rest of the chain depends on that Context.
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // Context is derived from the seeded application and cached by DoubleCheck; preferences,
    // locale, language, analytics and location code all receive this one instance.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule, seedInstanceProvider));
    // Needs the Context provider assigned on the previous line.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule, provideApplicationContextProvider));
    // Depends on both preferences and context, so it comes after both.
    this.provideLocaleManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideLocaleManagerFactory.create(builder.applicationModule, provideSharedPreferencesProvider, provideApplicationContextProvider));
    // Assigned before the LanguageManager line because that factory captures this provider; it
    // stays unscoped, so each get() creates a new module call.
    this.provideAppServiceProvider = ApiModule_ProvideAppServiceFactory.create(builder.apiModule, seedInstanceProvider);
    // LanguageManager factory takes the unscoped AppService provider; DoubleCheck still limits
    // LanguageManager itself to one instance.
    this.provideLanguageManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideLanguageManagerFactory.create(builder.applicationModule, provideApplicationContextProvider, provideSharedPreferencesProvider, provideAppServiceProvider));
    // Built from the LanguageManager provider assigned just above.
    this.provideStringLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvideStringLoaderFactory.create(builder.applicationModule, provideLanguageManagerProvider));
    // Plain fields copied during construction, before any inject call can reach getAppService or
    // getLoginService.
    this.apiModule = builder.apiModule;
    this.seedInstance = builder.seedInstance;
    // The remaining singletons depend on nothing assigned later, so their order among themselves
    // does not matter.
    this.provideAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticsFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideDisplayMetricsProvider = DoubleCheck.provider(ApplicationModule_ProvideDisplayMetricsFactory.create(builder.applicationModule));
    this.provideSilentPushRepoProvider = DoubleCheck.provider(ApplicationModule_ProvideSilentPushRepoFactory.create(builder.applicationModule));
    this.provideSearchFilterRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchFilterRepositoryFactory.create(builder.applicationModule));
  }

  // Entry point called with the application; all work happens in injectMenuPayApp.
  @Override
  public void inject(MenuPayApp menuPayApp) {
    injectMenuPayApp(menuPayApp);
  }

  // Fills the DaggerApplication fields first, marks the instance injected, then sets the app's own
  // fields. The get() calls below are where the app-wide singletons are first created:
  // LocaleManager pulls preferences, which pulls Context, which pulls the seeded app.
  private MenuPayApp injectMenuPayApp(MenuPayApp instance) {
    // Activity injector with two entries; activities later ask the application for it to get their
    // subcomponent.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // First of two service injectors built from the same map.
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // Marks the application as injected after the five dispatching injectors are set.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // First get() here creates the LocaleManager and, through it, the preferences and Context
    // singletons.
    MenuPayApp_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
    // Creates the LanguageManager, reusing the cached Context and preferences.
    MenuPayApp_MembersInjector.injectLanguageManager(instance, provideLanguageManagerProvider.get());
    // The loader's factory reads the LanguageManager provider, which by now returns the instance
    // cached on the previous line.
    MenuPayApp_MembersInjector.injectLanguageStringsLoader(instance, provideStringLoaderProvider.get());
    // A second, separate service injector object with the same single mapping as the one set
    // above.
    MenuPayApp_MembersInjector.injectDispatchingServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    return instance;
  }

  // Collects the two modules and the application. Only seedInstance is exposed in this class, so
  // the modules here are always the defaults created in build.
  private static final class Builder extends AppComponent.Builder {
    /**
     * Assigned only inside build, where a default ApplicationModule replaces null.
     */
    private ApplicationModule applicationModule;

    /**
     * Assigned only inside build, where a default ApiModule replaces null.
     */
    private ApiModule apiModule;

    /**
     * Required; build refuses to continue while this is null.
     */
    private MenuPayApp seedInstance;

    @Override
    public AppComponent build() {
      // Default modules are created on demand so the caller only has to supply the application.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // For example, calling build without seedInstance throws IllegalStateException with the
      // message "com.selsalix.menupay.MenuPayApp must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(MenuPayApp.class.getCanonicalName() + " must be set");
      }
      // The component reads this builder's fields once during initialize; later changes to the
      // builder do not affect it.
      return new DaggerAppComponent(this);
    }

    @Override
    public void seedInstance(MenuPayApp instance) {
      // Preconditions.checkNotNull throws NullPointerException for null, so null is rejected here.
      // A second call replaces the first instance.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Inner, not static, so each builder belongs to one component and the subcomponent it builds can
  // reach that component's providers.
  private final class MainActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent.Builder {
    /**
     * Stays null unless build creates the default module.
     */
    private MainActivityModule mainActivityModule;

    private MainActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent build() {
      // Default MainActivityModule is created when none was supplied, which is every time with the
      // setters in this class.
      if (mainActivityModule == null) {
        this.mainActivityModule = new MainActivityModule();
      }
      // Throws IllegalStateException naming com.selsalix.menupay.main.MainActivity when the
      // activity was never seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // Rejects null with NullPointerException; the activity stored here becomes the root of every
      // per-activity provider.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Per-MainActivity graph. It holds one builder provider per controller type plus DoubleCheck
  // providers for permissions, location and balance objects, so those are shared by all
  // controllers in one MainActivity but not across MainActivity instances.
  private final class MainActivitySubcomponentImpl
      implements ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * Each field below is a Provider of a subcomponent builder. Calling get() yields a
     * builder for one controller instance, and these are the values stored under the
     * controller class keys of the map below.
     */
    private Provider<GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent.Builder> addCreditCardWebViewControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent.Builder> bagFeeControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_BalanceController.BalanceControllerSubcomponent.Builder> balanceControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent.Builder> biometricsControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.Builder> bonusTabControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent.Builder> buyGiftControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_CategoryController.CategoryControllerSubcomponent.Builder> categoryControllerSubcomponentBuilderProvider;

    /**
     * Registered in the map under ChangeEmailController.class, although its module is named for
     * the trial change-email screen.
     */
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
     * Registered under EditNotePhotoController.class; the module name refers to receipt editing.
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
     * Registered under InfoController.class; the module name refers to bonus info.
     */
    private Provider<GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent.Builder> infoControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent.Builder> intermediateControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent.Builder> localePickControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_MainController.MainControllerSubcomponent.Builder> mainControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_MyReceiptDetailsController.MyReceiptDetailsControllerSubcomponent.Builder> myReceiptDetailsControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_MyReceiptsController.MyReceiptsControllerSubcomponent.Builder> myReceiptsControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_MyTicketDetailsController.MyTicketDetailsControllerSubcomponent.Builder> myTicketDetailsControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_MyTicketsController.MyTicketsControllerSubcomponent.Builder> myTicketsControllerSubcomponentBuilderProvider;

    /**
     * Registered under NearbyController.class; the module name says NearbyMain.
     */
    private Provider<MainControllersBuilder_NearbyMainController.NearbyControllerSubcomponent.Builder> nearbyControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_NearbyInfoWindowController.NearbyInfoWindowControllerSubcomponent.Builder> nearbyInfoWindowControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_NewsAndPromosController.NewsAndPromosControllerSubcomponent.Builder> newsAndPromosControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_NewslettersSettingsController.NewslettersSettingsControllerSubcomponent.Builder> newslettersSettingsControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PayBillController.PayBillControllerSubcomponent.Builder> payBillControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PayController.PayControllerSubcomponent.Builder> payControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PayTipController.PayTipControllerSubcomponent.Builder> payTipControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PaymentCardEditController.PaymentCardEditControllerSubcomponent.Builder> paymentCardEditControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PaymentCardsController.PaymentCardsControllerSubcomponent.Builder> paymentCardsControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PaymentConfirmController.PaymentConfirmControllerSubcomponent.Builder> paymentConfirmControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PaymentFailureController.PaymentFailureControllerSubcomponent.Builder> paymentFailureControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PaymentLoading.PaymentLoadingSubcomponent.Builder> paymentLoadingSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PaymentSuccessController.PaymentSuccessControllerSubcomponent.Builder> paymentSuccessControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent.Builder> permissionsControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PhotoViewController.PhotoViewControllerSubcomponent.Builder> photoViewControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PickerController.PickerControllerSubcomponent.Builder> pickerControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent.Builder> pinCodeControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PinController.PinControllerSubcomponent.Builder> pinControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_PinVerificationController.PinVerificationControllerSubcomponent.Builder> pinVerificationControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent.Builder> placeholderControllerSubcomponentBuilderProvider;

    /**
     * Registered under ProfileController.class; the module name says ProfileMain.
     */
    private Provider<MainControllersBuilder_ProfileMainController.ProfileControllerSubcomponent.Builder> profileControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_ProfileDetailsController.ProfileDetailsControllerSubcomponent.Builder> profileDetailsControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_RateExperienceController.RateExperienceControllerSubcomponent.Builder> rateExperienceControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_RedeemGiftController.RedeemGiftControllerSubcomponent.Builder> redeemGiftControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_RedeemGiftSuccessController.RedeemGiftSuccessControllerSubcomponent.Builder> redeemGiftSuccessControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_RegularRestDetailsController.RegularRestDetailsControllerSubcomponent.Builder> regularRestDetailsControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_SearchController.SearchControllerSubcomponent.Builder> searchControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_SearchFilterController.SearchFilterControllerSubcomponent.Builder> searchFilterControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_SearchFilterRestCategoriesController.SearchFilterRestCategoriesControllerSubcomponent.Builder> searchFilterRestCategoriesControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_SettingsController.SettingsControllerSubcomponent.Builder> settingsControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignInController.SignInControllerSubcomponent.Builder> signInControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent.Builder> signUpAddCardSuccessControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent.Builder> signupCodeControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent.Builder> signupUserRegistrationControllerSubcomponentBuilderProvider;

    /**
     * Provides the MCB_SC_ builder for SuccessController; LoginActivity uses a different
     * subcomponent type for the same controller class.
     */
    private Provider<MainControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder> successControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TermsController.TermsControllerSubcomponent.Builder> termsControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_ThankYouController.ThankYouControllerSubcomponent.Builder> thankYouControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_TicketsController.TicketsControllerSubcomponent.Builder> ticketsControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TourController.TourControllerSubcomponent.Builder> tourControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent.Builder> tourPageControllerSubcomponentBuilderProvider;

    /**
     * Registered under TrialMessageController.class although its module is named
     * TrialSuccessController.
     */
    private Provider<GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder> trialMessageControllerSubcomponentBuilderProvider;

    private Provider<MainControllersBuilder_VoucherController.VoucherControllerSubcomponent.Builder> voucherControllerSubcomponentBuilderProvider;

    /**
     * Copied from the builder during initialize; getRouter passes it to the module on every call.
     */
    private MainActivityModule mainActivityModule;

    /**
     * One LocationRepository per MainActivity, shared by Search, SearchFilter, RegularRestDetails,
     * Pay, MyTicketDetails, DinnerDetails and Favorites controllers.
     */
    private Provider<LocationRepository> locationRepositoryProvider;

    /**
     * The seeded activity, passed to the root-router module method by getRouter.
     */
    private MainActivity seedInstance;

    /**
     * Per-activity PermissionManager built from this activity's RxPermissions and the app-wide
     * preferences; every controller injected here receives it.
     */
    private Provider<PermissionManager> providePermissionManagerProvider;

    /**
     * Per-activity RxPermissions created from the activity instance; every controller in this
     * activity receives the same object.
     */
    private Provider<RxPermissions> provideRxPermissionsProvider;

    /**
     * Per-activity location-updates manager; only NearbyController receives it.
     */
    private Provider<LocationUpdatesManager> provideLocationUpdatesManagerProvider;

    /**
     * Per-activity BalanceManager shared by Discover, Balance and Profile controllers, so they all
     * see one instance inside a MainActivity.
     */
    private Provider<BalanceManager> provideBalanceManagerProvider;

    /**
     * Returns the seeded MainActivity; the RxPermissions factory needs it in provider form.
     */
    private Provider<MainActivity> seedInstanceProvider;

    /**
     * RxLocation built from the application Context rather than the activity, yet cached per
     * activity subcomponent.
     */
    private Provider<RxLocation> provideRxLocationProvider;

    /**
     * Delegates to initialize, so all providers exist before the constructor returns.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      this.initialize(builder);
    }

    /**
     * Nothing is cached here. Every call goes back to the module with this activity
     * instance, so whether callers share one Router depends only on what the module returns.
     */
    private Router getRouter() {
      return MainActivityModule_ProvideRootRouterFactory.proxyProvideRootRouter(this.mainActivityModule, this.seedInstance);
    }

    // Maps every controller class to the provider of its injector factory.
    private Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // The expected size 75 equals the number of put calls and only sizes the builder.
      // ImmutableMap.Builder.build throws IllegalArgumentException if a controller class is added
      // twice, and the raw Map cast adapts the builder's value type to the declared return type. A
      // controller class missing from this map cannot be injected through MainActivity.
      return (Map) ImmutableMap.builderWithExpectedSize(75).put(PermissionsController.class, this.permissionsControllerSubcomponentBuilderProvider).put(SignInController.class, this.signInControllerSubcomponentBuilderProvider).put(SignupCodeController.class, this.signupCodeControllerSubcomponentBuilderProvider).put(SignupUserRegistrationController.class, this.signupUserRegistrationControllerSubcomponentBuilderProvider).put(PinCodeController.class, this.pinCodeControllerSubcomponentBuilderProvider).put(LocalePickController.class, this.localePickControllerSubcomponentBuilderProvider).put(AddCreditCardWebViewController.class, this.addCreditCardWebViewControllerSubcomponentBuilderProvider).put(PlaceholderController.class, this.placeholderControllerSubcomponentBuilderProvider).put(TermsController.class, this.termsControllerSubcomponentBuilderProvider).put(ContactUsController.class, this.contactUsControllerSubcomponentBuilderProvider).put(BonusTabController.class, this.bonusTabControllerSubcomponentBuilderProvider).put(GiftsTabController.class, this.giftsTabControllerSubcomponentBuilderProvider).put(TourController.class, this.tourControllerSubcomponentBuilderProvider).put(TourPageController.class, this.tourPageControllerSubcomponentBuilderProvider).put(SignUpAddCardSuccessController.class, this.signUpAddCardSuccessControllerSubcomponentBuilderProvider).put(InfoController.class, this.infoControllerSubcomponentBuilderProvider).put(PickerController.class, this.pickerControllerSubcomponentBuilderProvider).put(EnterPasswordController.class, this.enterPasswordControllerSubcomponentBuilderProvider).put(ForgotPasswordController.class, this.forgotPasswordControllerSubcomponentBuilderProvider).put(IntermediateController.class, this.intermediateControllerSubcomponentBuilderProvider).put(TrialMessageController.class, this.trialMessageControllerSubcomponentBuilderProvider).put(CheckAccessController.class, this.checkAccessControllerSubcomponentBuilderProvider).put(ChangeEmailController.class, this.changeEmailControllerSubcomponentBuilderProvider).put(MainController.class, this.mainControllerSubcomponentBuilderProvider).put(DiscoverController.class, this.discoverControllerSubcomponentBuilderProvider).put(BalanceController.class, this.balanceControllerSubcomponentBuilderProvider).put(CategoryController.class, this.categoryControllerSubcomponentBuilderProvider).put(SearchController.class, this.searchControllerSubcomponentBuilderProvider).put(DiscountController.class, this.discountControllerSubcomponentBuilderProvider).put(SearchFilterController.class, this.searchFilterControllerSubcomponentBuilderProvider).put(SearchFilterRestCategoriesController.class, this.searchFilterRestCategoriesControllerSubcomponentBuilderProvider).put(PayBillController.class, this.payBillControllerSubcomponentBuilderProvider).put(BagFeeController.class, this.bagFeeControllerSubcomponentBuilderProvider).put(PayTipController.class, this.payTipControllerSubcomponentBuilderProvider).put(RateExperienceController.class, this.rateExperienceControllerSubcomponentBuilderProvider).put(ThankYouController.class, this.thankYouControllerSubcomponentBuilderProvider).put(BuyGiftController.class, this.buyGiftControllerSubcomponentBuilderProvider).put(RegularRestDetailsController.class, this.regularRestDetailsControllerSubcomponentBuilderProvider).put(GalleryController.class, this.galleryControllerSubcomponentBuilderProvider).put(ProfileController.class, this.profileControllerSubcomponentBuilderProvider).put(PaymentSuccessController.class, this.paymentSuccessControllerSubcomponentBuilderProvider).put(PaymentFailureController.class, this.paymentFailureControllerSubcomponentBuilderProvider).put(PayController.class, this.payControllerSubcomponentBuilderProvider).put(NearbyController.class, this.nearbyControllerSubcomponentBuilderProvider).put(PaymentConfirmController.class, this.paymentConfirmControllerSubcomponentBuilderProvider).put(PinController.class, this.pinControllerSubcomponentBuilderProvider).put(SettingsController.class, this.settingsControllerSubcomponentBuilderProvider).put(VoucherController.class, this.voucherControllerSubcomponentBuilderProvider).put(NewslettersSettingsController.class, this.newslettersSettingsControllerSubcomponentBuilderProvider).put(PaymentCardsController.class, this.paymentCardsControllerSubcomponentBuilderProvider).put(PaymentCardEditController.class, this.paymentCardEditControllerSubcomponentBuilderProvider).put(EanPhotoController.class, this.eanPhotoControllerSubcomponentBuilderProvider).put(MyTicketsController.class, this.myTicketsControllerSubcomponentBuilderProvider).put(MyTicketDetailsController.class, this.myTicketDetailsControllerSubcomponentBuilderProvider).put(SuccessController.class, this.successControllerSubcomponentBuilderProvider).put(ChangePlanController.class, this.changePlanControllerSubcomponentBuilderProvider).put(MyReceiptsController.class, this.myReceiptsControllerSubcomponentBuilderProvider).put(MyReceiptDetailsController.class, this.myReceiptDetailsControllerSubcomponentBuilderProvider).put(EditNotePhotoController.class, this.editNotePhotoControllerSubcomponentBuilderProvider).put(PhotoViewController.class, this.photoViewControllerSubcomponentBuilderProvider).put(PaymentLoading.class, paymentLoadingSubcomponentBuilderProvider).put(DinnerDetailsController.class, this.dinnerDetailsControllerSubcomponentBuilderProvider).put(FavoritesController.class, this.favoritesControllerSubcomponentBuilderProvider).put(ProfileDetailsController.class, this.profileDetailsControllerSubcomponentBuilderProvider).put(NewsAndPromosController.class, this.newsAndPromosControllerSubcomponentBuilderProvider).put(ImageWebViewController.class, this.imageWebViewControllerSubcomponentBuilderProvider).put(RedeemGiftSuccessController.class, this.redeemGiftSuccessControllerSubcomponentBuilderProvider).put(RedeemGiftController.class, this.redeemGiftControllerSubcomponentBuilderProvider).put(EventServiceController.class, this.eventServiceControllerSubcomponentBuilderProvider).put(TicketsController.class, this.ticketsControllerSubcomponentBuilderProvider).put(ChangePasswordController.class, this.changePasswordControllerSubcomponentBuilderProvider).put(NearbyInfoWindowController.class, this.nearbyInfoWindowControllerSubcomponentBuilderProvider).put(BiometricsController.class, this.biometricsControllerSubcomponentBuilderProvider).put(PinVerificationController.class, this.pinVerificationControllerSubcomponentBuilderProvider).put(ExpenseSystemsController.class, this.expenseSystemsControllerSubcomponentBuilderProvider).build();
    }

    /**
     * Empty androidx fragment map, so MainActivity's support fragment injector resolves no
     * fragment.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.of());
    }

    /**
     * New injector and new 75-entry map on each call; injectMainActivity calls it once per
     * activity injection.
     */
    private DispatchingAndroidInjector<Controller> getDispatchingAndroidInjectorOfController() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(this.getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Order matters only for the last block: the controller builder providers depend on nothing,
     * while the module providers must follow the seed provider and each other as written.
     */
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // Providers from here through changeEmail come from the GlobalControllersBuilder modules,
      // which LoginActivity also registers; each get() returns a new builder, so every controller
      // injection gets its own stateless subcomponent.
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
      // Providers from here to the end of the list come from MainControllersBuilder modules and
      // are registered only in MainActivity's map.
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
      successControllerSubcomponentBuilderProvider = new Provider<MainControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder>() {
        @Override
        public MainControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder get() {
          // Uses the MCB_SC_ builder because LoginActivitySubcomponentImpl defines its own builder
          // for the same SuccessController class.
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
      // Must precede the RxPermissions line, whose factory captures this provider.
      seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // RxPermissions is created from the activity and cached for this subcomponent only.
      provideRxPermissionsProvider = DoubleCheck.provider(MainActivityModule_ProvideRxPermissionsFactory.create(builder.mainActivityModule, seedInstanceProvider));
      // Needs RxPermissions from the previous line plus the app-wide preferences provider from the
      // enclosing component.
      providePermissionManagerProvider = DoubleCheck.provider(MainActivityModule_ProvidePermissionManagerFactory.create(builder.mainActivityModule, provideRxPermissionsProvider, DaggerAppComponent.this.provideSharedPreferencesProvider));
      // Receives the unscoped AppService provider; DoubleCheck limits BalanceManager to one
      // instance per MainActivity.
      provideBalanceManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideBalanceManagerFactory.create(builder.mainActivityModule, DaggerAppComponent.this.provideAppServiceProvider));
      // Stored for getRouter; assigned here, before any inject call can reach it.
      mainActivityModule = builder.mainActivityModule;
      seedInstance = builder.seedInstance;
      // Built from the application Context rather than the activity; assigned before the two
      // providers below that capture it.
      provideRxLocationProvider = DoubleCheck.provider(MainActivityModule_ProvideRxLocationFactory.create(builder.mainActivityModule, DaggerAppComponent.this.provideApplicationContextProvider));
      // Needs PermissionManager and RxLocation, both assigned above.
      locationRepositoryProvider = DoubleCheck.provider(LocationRepository_Factory.create(providePermissionManagerProvider, provideRxLocationProvider, DaggerAppComponent.this.provideApplicationContextProvider));
      provideLocationUpdatesManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideLocationUpdatesManagerFactory.create(builder.mainActivityModule, provideRxLocationProvider));
    }

    /**
     * Called through the activity map's factory with the same MainActivity that was seeded.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets the fragment, controller, locale, service and analytics fields. The controller injector
     * set here is how every controller subcomponent below is reached.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // Unqualified call resolves to this class's androidx method, which returns an injector with
      // no entries.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The framework fragment injector comes from the enclosing component and is also empty.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // Gives BaseActivity the 75-entry controller injector, so controllers attached to this
      // activity are injected from this subcomponent.
      BaseActivity_MembersInjector.injectControllerInjector(instance, getDispatchingAndroidInjectorOfController());
      BaseActivity_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
      // AppService comes from a fresh ApiModule call, not a cached provider.
      BaseActivity_MembersInjector.injectAppService(instance, getAppService());
      MainActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Created anew for each PermissionsController injected in MainActivity; holds only the
     * controller passed to seedInstance.
     */
    private final class PermissionsControllerSubcomponentBuilder
        extends GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent.Builder {
      private PermissionsController seedInstance;

      @Override
      public GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent build() {
        // build is valid only after seedInstance; an unseeded builder fails here with
        // IllegalStateException instead of producing an injector with nothing to inject.
        if (seedInstance == null) {
          throw new IllegalStateException(PermissionsController.class.getCanonicalName() + " must be set");
        }
        return new PermissionsControllerSubcomponentImpl(this);
      }

      /**
       * Preconditions.checkNotNull throws NullPointerException for null, so the null check in
       * build only catches a builder that was never seeded.
       */
      @Override
      public void seedInstance(PermissionsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state; every value is read from MainActivitySubcomponentImpl providers at the
     * moment inject runs.
     */
    private final class PermissionsControllerSubcomponentImpl
        implements GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent {
      private PermissionsControllerSubcomponentImpl(PermissionsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PermissionsController controller) {
        injectPermissionsController(controller);
      }

      /**
       * Sets only the two BaseController fields. Both come from this activity's DoubleCheck
       * providers, so every controller injected through MainActivity receives these same two
       * instances.
       */
      private PermissionsController injectPermissionsController(PermissionsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * SignInController builder inside MainActivity; the login activity has its own separate
     * builder for the same controller.
     */
    private final class SignInControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignInController.SignInControllerSubcomponent.Builder {
      private SignInController seedInstance;

      @Override
      public GlobalControllersBuilder_SignInController.SignInControllerSubcomponent build() {
        // Fails with IllegalStateException whose message names
        // com.selsalix.menupay.function.login.signin.SignInController if the controller was never
        // seeded.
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

    /**
     * Stateless; the permission pair comes from MainActivity while LoginService, DisplayMetrics
     * and LocaleManager come from the enclosing component.
     */
    private final class SignInControllerSubcomponentImpl
        implements GlobalControllersBuilder_SignInController.SignInControllerSubcomponent {
      private SignInControllerSubcomponentImpl(SignInControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(SignInController controller) {
        injectSignInController(controller);
      }

      /**
       * Five fields: the shared permission pair, a LoginService from a fresh ApiModule call, and
       * the app-wide DisplayMetrics and LocaleManager singletons.
       */
      private SignInController injectSignInController(SignInController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // getLoginService resolves to the component's method, which calls the module on every
        // injection.
        SignInController_MembersInjector.injectLoginService(instance, getLoginService());
        SignInController_MembersInjector.injectDisplayMetrics(instance, provideDisplayMetricsProvider.get());
        SignInController_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
        return instance;
      }
    }

    /**
     * Sign-up code controller builder for MainActivity; a new one per injection.
     */
    private final class SignupCodeControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent.Builder {
      private SignupCodeController seedInstance;

      @Override
      public GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming SignupCodeController.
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

    /**
     * No fields; all injected values are looked up on each inject call.
     */
    private final class SignupCodeControllerSubcomponentImpl
        implements GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent {
      private SignupCodeControllerSubcomponentImpl(SignupCodeControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(SignupCodeController controller) {
        injectSignupCodeController(controller);
      }

      /**
       * Adds a LoginService from a fresh module call to the shared permission pair.
       */
      private SignupCodeController injectSignupCodeController(SignupCodeController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SignupCodeController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    /**
     * Registration controller builder; holds the controller until build.
     */
    private final class SignupUserRegistrationControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent.Builder {
      private SignupUserRegistrationController seedInstance;

      @Override
      public GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent build() {
        // Without seedInstance, build throws IllegalStateException naming
        // SignupUserRegistrationController.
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

    /**
     * Keeps nothing from its builder; values come from the activity and component providers.
     */
    private final class SignupUserRegistrationControllerSubcomponentImpl
        implements GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent {
      private SignupUserRegistrationControllerSubcomponentImpl(
          SignupUserRegistrationControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(SignupUserRegistrationController controller) {
        injectSignupUserRegistrationController(controller);
      }

      /**
       * Permission pair, a newly requested LoginService, and the app-wide Analytics singleton.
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

    /**
     * PinCodeController builder registered in MainActivity's map.
     */
    private final class PinCodeControllerSubcomponentBuilder
        extends GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent.Builder {
      private PinCodeController seedInstance;

      @Override
      public GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent build() {
        // Throws IllegalStateException naming PinCodeController when no controller was seeded.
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

    /**
     * Stateless injector for PinCodeController.
     */
    private final class PinCodeControllerSubcomponentImpl
        implements GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent {
      private PinCodeControllerSubcomponentImpl(PinCodeControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PinCodeController controller) {
        injectPinCodeController(controller);
      }

      /**
       * Permission pair plus LoginService from a direct module call.
       */
      private PinCodeController injectPinCodeController(PinCodeController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PinCodeController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    /**
     * LocalePickController builder; a new one per injection request.
     */
    private final class LocalePickControllerSubcomponentBuilder
        extends GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent.Builder {
      private LocalePickController seedInstance;

      @Override
      public GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent build() {
        // build requires a seeded LocalePickController, otherwise IllegalStateException.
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

    /**
     * Holds no state of its own.
     */
    private final class LocalePickControllerSubcomponentImpl
        implements GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent {
      private LocalePickControllerSubcomponentImpl(LocalePickControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(LocalePickController controller) {
        injectLocalePickController(controller);
      }

      /**
       * Gets the app-wide LocaleManager, the same instance MenuPayApp and the activities hold, so
       * a locale chosen here goes to the shared manager.
       */
      private LocalePickController injectLocalePickController(LocalePickController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        LocalePickController_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
        return instance;
      }
    }

    /**
     * AddCreditCardWebViewController builder for MainActivity.
     */
    private final class AddCreditCardWebViewControllerSubcomponentBuilder
        extends GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent.Builder {
      private AddCreditCardWebViewController seedInstance;

      @Override
      public GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming AddCreditCardWebViewController.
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

    /**
     * Stateless; values are resolved at injection time.
     */
    private final class AddCreditCardWebViewControllerSubcomponentImpl
        implements GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent {
      private AddCreditCardWebViewControllerSubcomponentImpl(
          AddCreditCardWebViewControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(AddCreditCardWebViewController controller) {
        injectAddCreditCardWebViewController(controller);
      }

      /**
       * Permission pair, LoginService from a fresh module call, and shared Analytics.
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

    /**
     * PlaceholderController builder.
     */
    private final class PlaceholderControllerSubcomponentBuilder
        extends GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent.Builder {
      private PlaceholderController seedInstance;

      @Override
      public GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming
        // PlaceholderController.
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

    /**
     * Holds no state.
     */
    private final class PlaceholderControllerSubcomponentImpl
        implements GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent {
      private PlaceholderControllerSubcomponentImpl(PlaceholderControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PlaceholderController controller) {
        injectPlaceholderController(controller);
      }

      /**
       * Receives only the shared RxPermissions and PermissionManager.
       */
      private PlaceholderController injectPlaceholderController(PlaceholderController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * TermsController builder; a new instance per provider get().
     */
    private final class TermsControllerSubcomponentBuilder extends GlobalControllersBuilder_TermsController.TermsControllerSubcomponent.Builder {
      private TermsController seedInstance;

      @Override
      public GlobalControllersBuilder_TermsController.TermsControllerSubcomponent build() {
        // Throws IllegalStateException naming TermsController if never seeded.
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

    /**
     * Stateless; the inject parameter is named activity but receives the controller.
     */
    private final class TermsControllerSubcomponentImpl implements GlobalControllersBuilder_TermsController.TermsControllerSubcomponent {
      private TermsControllerSubcomponentImpl(TermsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TermsController activity) {
        injectTermsController(activity);
      }

      /**
       * Permission pair plus an AppService from a fresh ApiModule call.
       */
      private TermsController injectTermsController(TermsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        TermsController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * ContactUsController builder.
     */
    private final class ContactUsControllerSubcomponentBuilder extends GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent.Builder {
      private ContactUsController seedInstance;

      @Override
      public GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming ContactUsController.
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

    /**
     * Holds nothing; values are looked up when inject runs.
     */
    private final class ContactUsControllerSubcomponentImpl implements GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent {
      private ContactUsControllerSubcomponentImpl(ContactUsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ContactUsController activity) {
        injectContactUsController(activity);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private ContactUsController injectContactUsController(ContactUsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ContactUsController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * BonusTabController builder; registered in both activities' maps.
     */
    private final class BonusTabControllerSubcomponentBuilder extends GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.Builder {
      private BonusTabController seedInstance;

      @Override
      public GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent build() {
        // Throws IllegalStateException naming BonusTabController when unseeded.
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

    /**
     * Stateless injector for BonusTabController.
     */
    private final class BonusTabControllerSubcomponentImpl implements GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent {
      private BonusTabControllerSubcomponentImpl(BonusTabControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(BonusTabController activity) {
        injectBonusTabController(activity);
      }

      /**
       * Permission pair plus AppService from the component's direct module call.
       */
      private BonusTabController injectBonusTabController(BonusTabController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        BonusTabController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * GiftsTabController builder.
     */
    private final class GiftsTabControllerSubcomponentBuilder extends GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent.Builder {
      private GiftsTabController seedInstance;

      @Override
      public GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent build() {
        // Requires a seeded GiftsTabController, otherwise IllegalStateException.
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

    /**
     * Holds no fields.
     */
    private final class GiftsTabControllerSubcomponentImpl implements GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent {
      private GiftsTabControllerSubcomponentImpl(GiftsTabControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(GiftsTabController activity) {
        injectGiftsTabController(activity);
      }

      /**
       * Permission pair plus a fresh AppService request.
       */
      private GiftsTabController injectGiftsTabController(GiftsTabController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        GiftsTabController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * TourController builder for MainActivity.
     */
    private final class TourControllerSubcomponentBuilder extends GlobalControllersBuilder_TourController.TourControllerSubcomponent.Builder {
      private TourController seedInstance;

      @Override
      public GlobalControllersBuilder_TourController.TourControllerSubcomponent build() {
        // Throws IllegalStateException naming TourController if never seeded.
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

    /**
     * Stateless injector.
     */
    private final class TourControllerSubcomponentImpl implements GlobalControllersBuilder_TourController.TourControllerSubcomponent {
      private TourControllerSubcomponentImpl(TourControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TourController activity) {
        injectTourController(activity);
      }

      /**
       * Besides the permission pair, gets the app-wide LocaleManager and a LoginService from a
       * direct module call.
       */
      private TourController injectTourController(TourController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        TourController_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
        TourController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    /**
     * TourPageController builder.
     */
    private final class TourPageControllerSubcomponentBuilder extends GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent.Builder {
      private TourPageController seedInstance;

      @Override
      public GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming TourPageController.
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
     * Holds no state.
     */
    private final class TourPageControllerSubcomponentImpl implements GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent {
      private TourPageControllerSubcomponentImpl(TourPageControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TourPageController activity) {
        injectTourPageController(activity);
      }

      /**
       * Receives only the per-activity permission pair.
       */
      private TourPageController injectTourPageController(TourPageController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the card-added success controller.
     */
    private final class SignUpAddCardSuccessControllerSubcomponentBuilder extends GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent.Builder {
      private SignUpAddCardSuccessController seedInstance;

      @Override
      public GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent build() {
        // Throws IllegalStateException naming SignUpAddCardSuccessController when unseeded.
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
     * Stateless injector.
     */
    private final class SignUpAddCardSuccessControllerSubcomponentImpl implements GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent {
      private SignUpAddCardSuccessControllerSubcomponentImpl(SignUpAddCardSuccessControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(SignUpAddCardSuccessController activity) {
        injectSignUpAddCardSuccessController(activity);
      }

      /**
       * Only the shared permission pair is injected.
       */
      private SignUpAddCardSuccessController injectSignUpAddCardSuccessController(SignUpAddCardSuccessController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * InfoController builder, reached through the BonusInfo module.
     */
    private final class InfoControllerSubcomponentBuilder extends GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent.Builder {
      private InfoController seedInstance;

      @Override
      public GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming InfoController.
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
     * Holds nothing between calls.
     */
    private final class InfoControllerSubcomponentImpl implements GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent {
      private InfoControllerSubcomponentImpl(InfoControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(InfoController activity) {
        injectInfoController(activity);
      }

      /**
       * Permission pair plus AppService from a fresh module call.
       */
      private InfoController injectInfoController(InfoController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        InfoController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * PickerController builder.
     */
    private final class PickerControllerSubcomponentBuilder extends GlobalControllersBuilder_PickerController.PickerControllerSubcomponent.Builder {
      private PickerController seedInstance;

      @Override
      public GlobalControllersBuilder_PickerController.PickerControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming PickerController.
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
     * Stateless injector.
     */
    private final class PickerControllerSubcomponentImpl implements GlobalControllersBuilder_PickerController.PickerControllerSubcomponent {
      private PickerControllerSubcomponentImpl(PickerControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PickerController activity) {
        injectPickerController(activity);
      }

      /**
       * Only the two BaseController fields are set.
       */
      private PickerController injectPickerController(PickerController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * EnterPasswordController builder for MainActivity.
     */
    private final class EnterPasswordControllerSubcomponentBuilder extends GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent.Builder {
      private EnterPasswordController seedInstance;

      @Override
      public GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent build() {
        // Throws IllegalStateException naming EnterPasswordController if no controller was seeded.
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
     * Holds no state.
     */
    private final class EnterPasswordControllerSubcomponentImpl implements GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent {
      private EnterPasswordControllerSubcomponentImpl(EnterPasswordControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(EnterPasswordController activity) {
        injectEnterPasswordController(activity);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private EnterPasswordController injectEnterPasswordController(EnterPasswordController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        EnterPasswordController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * ForgotPasswordController builder.
     */
    private final class ForgotPasswordControllerSubcomponentBuilder extends GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent.Builder {
      private ForgotPasswordController seedInstance;

      @Override
      public GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent build() {
        // Requires a seeded controller; otherwise IllegalStateException naming
        // ForgotPasswordController.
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
     * Stateless injector.
     */
    private final class ForgotPasswordControllerSubcomponentImpl implements GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent {
      private ForgotPasswordControllerSubcomponentImpl(ForgotPasswordControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ForgotPasswordController activity) {
        injectForgotPasswordController(activity);
      }

      /**
       * Permission pair plus LoginService from the component's direct module call.
       */
      private ForgotPasswordController injectForgotPasswordController(ForgotPasswordController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ForgotPasswordController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    /**
     * IntermediateController builder; a new one per injection request.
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
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state.
     */
    private final class IntermediateControllerSubcomponentImpl implements GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent {
      private IntermediateControllerSubcomponentImpl(IntermediateControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(IntermediateController activity) {
        injectIntermediateController(activity);
      }

      /**
       * Receives only the shared permission pair.
       */
      private IntermediateController injectIntermediateController(IntermediateController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Builder for TrialMessageController, reached through the TrialSuccessController module.
     */
    private final class TrialMessageControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder {
      private TrialMessageController seedInstance;

      @Override
      public GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming TrialMessageController.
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
     * Stateless injector.
     */
    private final class TrialMessageControllerSubcomponentImpl implements GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent {
      private TrialMessageControllerSubcomponentImpl(TrialMessageControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(TrialMessageController controller) {
        injectTrialMessageController(controller);
      }

      /**
       * Permission pair plus a LoginService from a fresh module call.
       */
      private TrialMessageController injectTrialMessageController(TrialMessageController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        TrialMessageController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    /**
     * CheckAccessController builder.
     */
    private final class CheckAccessControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder {
      private CheckAccessController seedInstance;

      @Override
      public GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent build() {
        // Throws IllegalStateException naming CheckAccessController when unseeded.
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
     * Holds no state of its own.
     */
    private final class CheckAccessControllerSubcomponentImpl implements GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent {
      private CheckAccessControllerSubcomponentImpl(CheckAccessControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(CheckAccessController controller) {
        injectCheckAccessController(controller);
      }

      /**
       * Gets both service objects, LoginService and AppService, each from its own direct ApiModule
       * call.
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
     * ChangeEmailController builder.
     */
    private final class ChangeEmailControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder {
      private ChangeEmailController seedInstance;

      @Override
      public GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming
        // ChangeEmailController.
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
     * Stateless injector.
     */
    private final class ChangeEmailControllerSubcomponentImpl implements GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent {
      private ChangeEmailControllerSubcomponentImpl(ChangeEmailControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ChangeEmailController controller) {
        injectChangeEmailController(controller);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private ChangeEmailController injectChangeEmailController(ChangeEmailController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ChangeEmailController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * MainController builder; registered only in MainActivity's map.
     */
    private final class MainControllerSubcomponentBuilder extends MainControllersBuilder_MainController.MainControllerSubcomponent.Builder {
      private MainController seedInstance;

      @Override
      public MainControllersBuilder_MainController.MainControllerSubcomponent build() {
        // Throws IllegalStateException naming com.selsalix.menupay.main.MainController if never
        // seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(MainController.class.getCanonicalName() + " must be set");
        }
        return new MainControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MainController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds nothing between calls.
     */
    private final class MainControllerSubcomponentImpl implements MainControllersBuilder_MainController.MainControllerSubcomponent {
      private MainControllerSubcomponentImpl(MainControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(MainController controller) {
        injectMainController(controller);
      }

      /**
       * Receives only the shared permission pair.
       */
      private MainController injectMainController(MainController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * DiscoverController builder.
     */
    private final class DiscoverControllerSubcomponentBuilder extends MainControllersBuilder_DiscoverController.DiscoverControllerSubcomponent.Builder {
      private DiscoverController seedInstance;

      @Override
      public MainControllersBuilder_DiscoverController.DiscoverControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming DiscoverController.
        if (seedInstance == null) {
          throw new IllegalStateException(DiscoverController.class.getCanonicalName() + " must be set");
        }
        return new DiscoverControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DiscoverController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector; the per-activity values it hands out are the same ones other controllers
     * of this MainActivity get.
     */
    private final class DiscoverControllerSubcomponentImpl implements MainControllersBuilder_DiscoverController.DiscoverControllerSubcomponent {
      private DiscoverControllerSubcomponentImpl(DiscoverControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(DiscoverController controller) {
        injectDiscoverController(controller);
      }

      /**
       * Widest injection among the controllers: permission pair, per-activity BalanceManager,
       * fresh AppService, root Router, shared SilentPushRepo and Analytics.
       */
      private DiscoverController injectDiscoverController(DiscoverController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        DiscoverController_MembersInjector.injectBalanceManager(instance, provideBalanceManagerProvider.get());
        DiscoverController_MembersInjector.injectAppService(instance, getAppService());
        // getRouter asks MainActivityModule again with this activity on each injection.
        DiscoverController_MembersInjector.injectRootRouter(instance, getRouter());
        DiscoverController_MembersInjector.injectSilentPushRepo(instance, provideSilentPushRepoProvider.get());
        DiscoverController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
      }
    }

    /**
     * BalanceController builder.
     */
    private final class BalanceControllerSubcomponentBuilder extends MainControllersBuilder_BalanceController.BalanceControllerSubcomponent.Builder {
      private BalanceController seedInstance;

      @Override
      public MainControllersBuilder_BalanceController.BalanceControllerSubcomponent build() {
        // Throws IllegalStateException naming BalanceController when unseeded.
        if (seedInstance == null) {
          throw new IllegalStateException(BalanceController.class.getCanonicalName() + " must be set");
        }
        return new BalanceControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BalanceController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state.
     */
    private final class BalanceControllerSubcomponentImpl implements MainControllersBuilder_BalanceController.BalanceControllerSubcomponent {
      private BalanceControllerSubcomponentImpl(BalanceControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(BalanceController controller) {
        injectBalanceController(controller);
      }

      /**
       * Gets the same BalanceManager that Discover and Profile controllers receive in this
       * activity, plus a fresh AppService.
       */
      private BalanceController injectBalanceController(BalanceController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        BalanceController_MembersInjector.injectBalanceManager(instance, provideBalanceManagerProvider.get());
        BalanceController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * CategoryController builder.
     */
    private final class CategoryControllerSubcomponentBuilder extends MainControllersBuilder_CategoryController.CategoryControllerSubcomponent.Builder {
      private CategoryController seedInstance;

      @Override
      public MainControllersBuilder_CategoryController.CategoryControllerSubcomponent build() {
        // Requires a seeded CategoryController, otherwise IllegalStateException.
        if (seedInstance == null) {
          throw new IllegalStateException(CategoryController.class.getCanonicalName() + " must be set");
        }
        return new CategoryControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CategoryController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class CategoryControllerSubcomponentImpl implements MainControllersBuilder_CategoryController.CategoryControllerSubcomponent {
      private CategoryControllerSubcomponentImpl(CategoryControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(CategoryController controller) {
        injectCategoryController(controller);
      }

      /**
       * Permission pair plus the app-wide LocaleManager and DisplayMetrics; no service object is
       * injected.
       */
      private CategoryController injectCategoryController(CategoryController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        CategoryController_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
        CategoryController_MembersInjector.injectDisplayMetrics(instance, provideDisplayMetricsProvider.get());
        return instance;
      }
    }

    /**
     * SearchController builder.
     */
    private final class SearchControllerSubcomponentBuilder extends MainControllersBuilder_SearchController.SearchControllerSubcomponent.Builder {
      private SearchController seedInstance;

      @Override
      public MainControllersBuilder_SearchController.SearchControllerSubcomponent build() {
        // Throws IllegalStateException naming SearchController if never seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(SearchController.class.getCanonicalName() + " must be set");
        }
        return new SearchControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds nothing; location and router values come from this activity's providers.
     */
    private final class SearchControllerSubcomponentImpl implements MainControllersBuilder_SearchController.SearchControllerSubcomponent {
      private SearchControllerSubcomponentImpl(SearchControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SearchController controller) {
        injectSearchController(controller);
      }

      /**
       * Permission pair, fresh AppService, root Router, the per-activity LocationRepository and
       * the shared SilentPushRepo.
       */
      private SearchController injectSearchController(SearchController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SearchController_MembersInjector.injectAppService(instance, getAppService());
        SearchController_MembersInjector.injectRootRouter(instance, getRouter());
        // The first controller to ask creates the LocationRepository for this activity, which in
        // turn creates RxLocation and uses the cached PermissionManager.
        SearchController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        SearchController_MembersInjector.injectSilentPushRepo(instance, provideSilentPushRepoProvider.get());
        return instance;
      }
    }

    /**
     * DiscountController builder.
     */
    private final class DiscountControllerSubcomponentBuilder extends MainControllersBuilder_DiscountController.DiscountControllerSubcomponent.Builder {
      private DiscountController seedInstance;

      @Override
      public MainControllersBuilder_DiscountController.DiscountControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming DiscountController.
        if (seedInstance == null) {
          throw new IllegalStateException(DiscountController.class.getCanonicalName() + " must be set");
        }
        return new DiscountControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DiscountController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class DiscountControllerSubcomponentImpl implements MainControllersBuilder_DiscountController.DiscountControllerSubcomponent {
      private DiscountControllerSubcomponentImpl(DiscountControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(DiscountController controller) {
        injectDiscountController(controller);
      }

      /**
       * Permission pair plus AppService from a direct module call.
       */
      private DiscountController injectDiscountController(DiscountController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        DiscountController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * SearchFilterController builder.
     */
    private final class SearchFilterControllerSubcomponentBuilder extends MainControllersBuilder_SearchFilterController.SearchFilterControllerSubcomponent.Builder {
      private SearchFilterController seedInstance;

      @Override
      public MainControllersBuilder_SearchFilterController.SearchFilterControllerSubcomponent build() {
        // Throws IllegalStateException naming SearchFilterController when unseeded.
        if (seedInstance == null) {
          throw new IllegalStateException(SearchFilterController.class.getCanonicalName() + " must be set");
        }
        return new SearchFilterControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchFilterController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state.
     */
    private final class SearchFilterControllerSubcomponentImpl implements MainControllersBuilder_SearchFilterController.SearchFilterControllerSubcomponent {
      private SearchFilterControllerSubcomponentImpl(SearchFilterControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SearchFilterController controller) {
        injectSearchFilterController(controller);
      }

      /**
       * The only injector that receives SearchFilterRepository; it also gets a fresh AppService
       * and the per-activity LocationRepository.
       */
      private SearchFilterController injectSearchFilterController(SearchFilterController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SearchFilterController_MembersInjector.injectAppService(instance, getAppService());
        SearchFilterController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        SearchFilterController_MembersInjector.injectSearchFilterRepository(instance, provideSearchFilterRepositoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the restaurant-category filter controller.
     */
    private final class SearchFilterRestCategoriesControllerSubcomponentBuilder extends MainControllersBuilder_SearchFilterRestCategoriesController.SearchFilterRestCategoriesControllerSubcomponent.Builder {
      private SearchFilterRestCategoriesController seedInstance;

      @Override
      public MainControllersBuilder_SearchFilterRestCategoriesController.SearchFilterRestCategoriesControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming
        // SearchFilterRestCategoriesController.
        if (seedInstance == null) {
          throw new IllegalStateException(SearchFilterRestCategoriesController.class.getCanonicalName() + " must be set");
        }
        return new SearchFilterRestCategoriesControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchFilterRestCategoriesController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector; the final builder parameter is read nowhere.
     */
    private final class SearchFilterRestCategoriesControllerSubcomponentImpl
        implements MainControllersBuilder_SearchFilterRestCategoriesController.SearchFilterRestCategoriesControllerSubcomponent {
      private SearchFilterRestCategoriesControllerSubcomponentImpl(final SearchFilterRestCategoriesControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SearchFilterRestCategoriesController controller) {
        injectSearchFilterRestCategoriesController(controller);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private SearchFilterRestCategoriesController injectSearchFilterRestCategoriesController(SearchFilterRestCategoriesController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SearchFilterRestCategoriesController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * PayBillController builder for MainActivity.
     */
    private final class PayBillControllerSubcomponentBuilder
        extends MainControllersBuilder_PayBillController.PayBillControllerSubcomponent.Builder {
      private PayBillController seedInstance;

      @Override
      public MainControllersBuilder_PayBillController.PayBillControllerSubcomponent build() {
        // Throws IllegalStateException naming PayBillController if no controller was seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(PayBillController.class.getCanonicalName() + " must be set");
        }
        return new PayBillControllerSubcomponentImpl(this);
      }

      /**
       * The parameter is named controller here; the same NullPointerException rule applies.
       */
      @Override
      public void seedInstance(PayBillController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Holds no state.
     */
    private final class PayBillControllerSubcomponentImpl
        implements MainControllersBuilder_PayBillController.PayBillControllerSubcomponent {
      private PayBillControllerSubcomponentImpl(PayBillControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PayBillController controller) {
        injectPayBillController(controller);
      }

      /**
       * Permission pair plus AppService from a fresh module call.
       */
      private PayBillController injectPayBillController(PayBillController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PayBillController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * BagFeeController builder.
     */
    private final class BagFeeControllerSubcomponentBuilder
        extends MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent.Builder {
      private BagFeeController seedInstance;

      @Override
      public MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming BagFeeController.
        if (seedInstance == null) {
          throw new IllegalStateException(BagFeeController.class.getCanonicalName() + " must be set");
        }
        return new BagFeeControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BagFeeController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Stateless injector.
     */
    private final class BagFeeControllerSubcomponentImpl
        implements MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent {
      private BagFeeControllerSubcomponentImpl(BagFeeControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(BagFeeController controller) {
        injectBagFeeController(controller);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private BagFeeController injectBagFeeController(BagFeeController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        BagFeeController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * PayTipController builder.
     */
    private final class PayTipControllerSubcomponentBuilder
        extends MainControllersBuilder_PayTipController.PayTipControllerSubcomponent.Builder {
      private PayTipController seedInstance;

      @Override
      public MainControllersBuilder_PayTipController.PayTipControllerSubcomponent build() {
        // Throws IllegalStateException naming PayTipController when unseeded.
        if (seedInstance == null) {
          throw new IllegalStateException(PayTipController.class.getCanonicalName() + " must be set");
        }
        return new PayTipControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PayTipController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Holds nothing between calls.
     */
    private final class PayTipControllerSubcomponentImpl
        implements MainControllersBuilder_PayTipController.PayTipControllerSubcomponent {
      private PayTipControllerSubcomponentImpl(PayTipControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PayTipController controller) {
        injectPayTipController(controller);
      }

      /**
       * Receives only the shared permission pair; no service object.
       */
      private PayTipController injectPayTipController(PayTipController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * RateExperienceController builder.
     */
    private final class RateExperienceControllerSubcomponentBuilder
        extends MainControllersBuilder_RateExperienceController.RateExperienceControllerSubcomponent.Builder {
      private RateExperienceController seedInstance;

      @Override
      public MainControllersBuilder_RateExperienceController.RateExperienceControllerSubcomponent build() {
        // Requires a seeded controller; otherwise IllegalStateException naming
        // RateExperienceController.
        if (seedInstance == null) {
          throw new IllegalStateException(RateExperienceController.class.getCanonicalName() + " must be set");
        }
        return new RateExperienceControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RateExperienceController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Stateless injector.
     */
    private final class RateExperienceControllerSubcomponentImpl
        implements MainControllersBuilder_RateExperienceController.RateExperienceControllerSubcomponent {
      private RateExperienceControllerSubcomponentImpl(RateExperienceControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(RateExperienceController controller) {
        injectRateExperienceController(controller);
      }

      /**
       * Router first, then AppService; each comes from a separate direct module call.
       */
      private RateExperienceController injectRateExperienceController(
          RateExperienceController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        RateExperienceController_MembersInjector.injectRootRouter(instance, getRouter());
        RateExperienceController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * ThankYouController builder.
     */
    private final class ThankYouControllerSubcomponentBuilder
        extends MainControllersBuilder_ThankYouController.ThankYouControllerSubcomponent.Builder {
      private ThankYouController seedInstance;

      @Override
      public MainControllersBuilder_ThankYouController.ThankYouControllerSubcomponent build() {
        // Throws IllegalStateException naming ThankYouController if never seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(ThankYouController.class.getCanonicalName() + " must be set");
        }
        return new ThankYouControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ThankYouController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Holds no state.
     */
    private final class ThankYouControllerSubcomponentImpl
        implements MainControllersBuilder_ThankYouController.ThankYouControllerSubcomponent {
      private ThankYouControllerSubcomponentImpl(ThankYouControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(ThankYouController controller) {
        injectThankYouController(controller);
      }

      /**
       * Permission pair plus the root Router from MainActivityModule; no service object.
       */
      private ThankYouController injectThankYouController(ThankYouController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ThankYouController_MembersInjector.injectRootRouter(instance, getRouter());
        return instance;
      }
    }

    /**
     * BuyGiftController builder.
     */
    private final class BuyGiftControllerSubcomponentBuilder
        extends MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent.Builder {
      private BuyGiftController seedInstance;

      @Override
      public MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming BuyGiftController.
        if (seedInstance == null) {
          throw new IllegalStateException(BuyGiftController.class.getCanonicalName() + " must be set");
        }
        return new BuyGiftControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BuyGiftController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Stateless injector.
     */
    private final class BuyGiftControllerSubcomponentImpl
        implements MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent {
      private BuyGiftControllerSubcomponentImpl(BuyGiftControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(BuyGiftController controller) {
        injectBuyGiftController(controller);
      }

      /**
       * Permission pair plus a fresh AppService.
       */
      private BuyGiftController injectBuyGiftController(BuyGiftController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        BuyGiftController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * RegularRestDetailsController builder.
     */
    private final class RegularRestDetailsControllerSubcomponentBuilder
        extends MainControllersBuilder_RegularRestDetailsController.RegularRestDetailsControllerSubcomponent.Builder {
      private RegularRestDetailsController seedInstance;

      @Override
      public MainControllersBuilder_RegularRestDetailsController.RegularRestDetailsControllerSubcomponent build() {
        // Throws IllegalStateException naming RegularRestDetailsController when unseeded.
        if (seedInstance == null) {
          throw new IllegalStateException(RegularRestDetailsController.class.getCanonicalName() + " must be set");
        }
        return new RegularRestDetailsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegularRestDetailsController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Holds no state.
     */
    private final class RegularRestDetailsControllerSubcomponentImpl
        implements MainControllersBuilder_RegularRestDetailsController.RegularRestDetailsControllerSubcomponent {
      private RegularRestDetailsControllerSubcomponentImpl(RegularRestDetailsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(RegularRestDetailsController controller) {
        injectRegularRestDetailsController(controller);
      }

      /**
       * Permission pair, fresh AppService and Router, the per-activity LocationRepository, and the
       * shared Analytics and SilentPushRepo.
       */
      private RegularRestDetailsController injectRegularRestDetailsController(
          RegularRestDetailsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        RegularRestDetailsController_MembersInjector.injectAppService(instance, getAppService());
        RegularRestDetailsController_MembersInjector.injectRootRouter(instance, getRouter());
        RegularRestDetailsController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        RegularRestDetailsController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        RegularRestDetailsController_MembersInjector.injectSilentPushRepo(instance, provideSilentPushRepoProvider.get());
        return instance;
      }
    }

    /**
     * GalleryController builder.
     */
    private final class GalleryControllerSubcomponentBuilder
        extends MainControllersBuilder_GalleryController.GalleryControllerSubcomponent.Builder {
      private GalleryController seedInstance;

      @Override
      public MainControllersBuilder_GalleryController.GalleryControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming GalleryController.
        if (seedInstance == null) {
          throw new IllegalStateException(GalleryController.class.getCanonicalName() + " must be set");
        }
        return new GalleryControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(GalleryController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Stateless injector.
     */
    private final class GalleryControllerSubcomponentImpl
        implements MainControllersBuilder_GalleryController.GalleryControllerSubcomponent {
      private GalleryControllerSubcomponentImpl(GalleryControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(GalleryController controller) {
        injectGalleryController(controller);
      }

      /**
       * Only the two BaseController fields are set.
       */
      private GalleryController injectGalleryController(GalleryController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * ProfileController builder.
     */
    private final class ProfileControllerSubcomponentBuilder
        extends MainControllersBuilder_ProfileMainController.ProfileControllerSubcomponent.Builder {
      private ProfileController seedInstance;

      @Override
      public MainControllersBuilder_ProfileMainController.ProfileControllerSubcomponent build() {
        // Throws IllegalStateException naming ProfileController if no controller was seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(ProfileController.class.getCanonicalName() + " must be set");
        }
        return new ProfileControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfileController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Holds nothing between calls.
     */
    private final class ProfileControllerSubcomponentImpl
        implements MainControllersBuilder_ProfileMainController.ProfileControllerSubcomponent {
      private ProfileControllerSubcomponentImpl(ProfileControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(ProfileController controller) {
        injectProfileController(controller);
      }

      /**
       * Fresh AppService and Router plus the per-activity BalanceManager that Discover and Balance
       * controllers share.
       */
      private ProfileController injectProfileController(ProfileController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ProfileController_MembersInjector.injectAppService(instance, getAppService());
        ProfileController_MembersInjector.injectRootRouter(instance, getRouter());
        ProfileController_MembersInjector.injectBalanceManager(instance, provideBalanceManagerProvider.get());
        return instance;
      }
    }

    /**
     * PaymentSuccessController builder.
     */
    private final class PaymentSuccessControllerSubcomponentBuilder
        extends MainControllersBuilder_PaymentSuccessController.PaymentSuccessControllerSubcomponent.Builder {
      private PaymentSuccessController seedInstance;

      @Override
      public MainControllersBuilder_PaymentSuccessController.PaymentSuccessControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming PaymentSuccessController.
        if (seedInstance == null) {
          throw new IllegalStateException(PaymentSuccessController.class.getCanonicalName() + " must be set");
        }
        return new PaymentSuccessControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PaymentSuccessController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Stateless injector.
     */
    private final class PaymentSuccessControllerSubcomponentImpl
        implements MainControllersBuilder_PaymentSuccessController.PaymentSuccessControllerSubcomponent {
      private PaymentSuccessControllerSubcomponentImpl(PaymentSuccessControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PaymentSuccessController controller) {
        injectPaymentSuccessController(controller);
      }

      /**
       * Permission pair, root Router and the shared Analytics.
       */
      private PaymentSuccessController injectPaymentSuccessController(
          PaymentSuccessController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PaymentSuccessController_MembersInjector.injectRootRouter(instance, getRouter());
        PaymentSuccessController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
      }
    }

    /**
     * PaymentFailureController builder.
     */
    private final class PaymentFailureControllerSubcomponentBuilder
        extends MainControllersBuilder_PaymentFailureController.PaymentFailureControllerSubcomponent.Builder {
      private PaymentFailureController seedInstance;

      @Override
      public MainControllersBuilder_PaymentFailureController.PaymentFailureControllerSubcomponent build() {
        if (seedInstance == null) {
          // The message names the missing type in full, for example
          // "com.selsalix.menupay.function.payments.PaymentFailureController must be set".
          throw new IllegalStateException(PaymentFailureController.class.getCanonicalName() + " must be set");
        }
        return new PaymentFailureControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PaymentFailureController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Holds no state.
     */
    private final class PaymentFailureControllerSubcomponentImpl
        implements MainControllersBuilder_PaymentFailureController.PaymentFailureControllerSubcomponent {
      private PaymentFailureControllerSubcomponentImpl(PaymentFailureControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PaymentFailureController controller) {
        injectPaymentFailureController(controller);
      }

      /**
       * Receives only the shared permission pair.
       */
      private PaymentFailureController injectPaymentFailureController(
          PaymentFailureController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * PayController builder; here seedInstance is declared before build, with the same contract as
     * the others.
     */
    private final class PayControllerSubcomponentBuilder extends MainControllersBuilder_PayController.PayControllerSubcomponent.Builder {
      private PayController seedInstance;

      /**
       * Rejects null with NullPointerException; a later call replaces the seeded controller.
       */
      @Override
      public void seedInstance(PayController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_PayController.PayControllerSubcomponent build() {
        // Throws IllegalStateException naming PayController when unseeded.
        if(seedInstance == null) {
          throw new IllegalStateException(PayController.class.getCanonicalName() + " must be set");
        }
        return new PayControllerSubcomponentImpl(this);
      }
    }

    /**
     * Stateless injector.
     */
    private final class PayControllerSubcomponentImpl implements MainControllersBuilder_PayController.PayControllerSubcomponent {
      private PayControllerSubcomponentImpl(PayControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PayController controller) {
        injectPayController(controller);
      }

      /**
       * Qualified calls make the scopes explicit: AppService and Analytics come from the
       * component, Router from this activity, LocationRepository from this activity's cache.
       */
      private PayController injectPayController(PayController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PayController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        PayController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        PayController_MembersInjector.injectRootRouter(instance, MainActivitySubcomponentImpl.this.getRouter());
        PayController_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        return instance;
      }
    }

    /**
     * NearbyController builder.
     */
    private final class NearbyControllerSubcomponentBuilder extends MainControllersBuilder_NearbyMainController.NearbyControllerSubcomponent.Builder {
      private NearbyController seedInstance;

      @Override
      public void seedInstance(NearbyController instance) {
        // Null fails with NullPointerException at seeding time.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_NearbyMainController.NearbyControllerSubcomponent build() {
        // build() is only valid after seedInstance(). Without it, the message uses the canonical
        // class name, for example "com.selsalix.menupay.function.nearby.NearbyController must be
        // set".
        if(seedInstance == null) {
          throw new IllegalStateException(NearbyController.class.getCanonicalName() + " must be set");
        }
        return new NearbyControllerSubcomponentImpl(this);
      }
    }

    /**
     * Holds no state.
     */
    private final class NearbyControllerSubcomponentImpl implements MainControllersBuilder_NearbyMainController.NearbyControllerSubcomponent {
      private NearbyControllerSubcomponentImpl(NearbyControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(NearbyController controller) {
        injectNearbyController(controller);
      }

      /**
       * The only injector that gets LocationUpdatesManager; it also gets fresh AppService and
       * Router and the shared SilentPushRepo.
       */
      private NearbyController injectNearbyController(NearbyController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        NearbyController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        NearbyController_MembersInjector.injectRootRouter(instance, MainActivitySubcomponentImpl.this.getRouter());
        NearbyController_MembersInjector.injectLocationUpdatesManager(instance, provideLocationUpdatesManagerProvider.get());
        NearbyController_MembersInjector.injectSilentPushRepo(instance, DaggerAppComponent.this.provideSilentPushRepoProvider.get());
        return instance;
      }
    }

    /**
     * PaymentConfirmController builder.
     */
    private final class PaymentConfirmControllerSubcomponentBuilder extends MainControllersBuilder_PaymentConfirmController.PaymentConfirmControllerSubcomponent.Builder {
      private PaymentConfirmController seedInstance;

      @Override
      public void seedInstance(PaymentConfirmController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_PaymentConfirmController.PaymentConfirmControllerSubcomponent build() {
        // Throws IllegalStateException naming PaymentConfirmController if never seeded.
        if(seedInstance == null) {
          throw new IllegalStateException(PaymentConfirmController.class.getCanonicalName() + " must be set");
        }
        return new PaymentConfirmControllerSubcomponentImpl(this);
      }
    }

    /**
     * Stateless injector.
     */
    private final class PaymentConfirmControllerSubcomponentImpl implements MainControllersBuilder_PaymentConfirmController.PaymentConfirmControllerSubcomponent {
      private PaymentConfirmControllerSubcomponentImpl(PaymentConfirmControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PaymentConfirmController controller) {
        injectPaymentConfirmController(controller);
      }

      /**
       * Permission pair plus AppService from the component's direct module call.
       */
      private PaymentConfirmController injectPaymentConfirmController(PaymentConfirmController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PaymentConfirmController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * PinController builder for payments.
     */
    private final class PinControllerSubcomponentBuilder extends MainControllersBuilder_PinController.PinControllerSubcomponent.Builder {
      private PinController seedInstance;

      @Override
      public void seedInstance(PinController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_PinController.PinControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming PinController.
        if(seedInstance == null) {
          throw new IllegalStateException(PinController.class.getCanonicalName() + " must be set");
        }
        return new PinControllerSubcomponentImpl(this);
      }
    }

    /**
     * Holds nothing between calls.
     */
    private final class PinControllerSubcomponentImpl implements MainControllersBuilder_PinController.PinControllerSubcomponent {
      private PinControllerSubcomponentImpl(PinControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PinController controller) {
        injectPinController(controller);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private PinController injectPinController(PinController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PinController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * SettingsController builder.
     */
    private final class SettingsControllerSubcomponentBuilder extends MainControllersBuilder_SettingsController.SettingsControllerSubcomponent.Builder {
      private SettingsController seedInstance;

      @Override
      public void seedInstance(SettingsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_SettingsController.SettingsControllerSubcomponent build() {
        // Throws IllegalStateException naming SettingsController when unseeded.
        if(seedInstance == null) {
          throw new IllegalStateException(SettingsController.class.getCanonicalName() + " must be set");
        }
        return new SettingsControllerSubcomponentImpl(this);
      }
    }

    /**
     * Stateless injector.
     */
    private final class SettingsControllerSubcomponentImpl implements MainControllersBuilder_SettingsController.SettingsControllerSubcomponent {
      private SettingsControllerSubcomponentImpl(SettingsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(SettingsController controller) {
        injectSettingsController(controller);
      }

      /**
       * Receives only the shared permission pair.
       */
      private SettingsController injectSettingsController(SettingsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * VoucherController builder.
     */
    private final class VoucherControllerSubcomponentBuilder extends MainControllersBuilder_VoucherController.VoucherControllerSubcomponent.Builder {
      private VoucherController seedInstance;

      @Override
      public void seedInstance(VoucherController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_VoucherController.VoucherControllerSubcomponent build() {
        // Requires a seeded VoucherController; otherwise IllegalStateException.
        if(seedInstance == null) {
          throw new IllegalStateException(VoucherController.class.getCanonicalName() + " must be set");
        }
        return new VoucherControllerSubcomponentImpl(this);
      }
    }

    /**
     * Holds no state.
     */
    private final class VoucherControllerSubcomponentImpl implements MainControllersBuilder_VoucherController.VoucherControllerSubcomponent {
      private VoucherControllerSubcomponentImpl(VoucherControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(VoucherController controller) {
        injectVoucherController(controller);
      }

      /**
       * Router from this activity and AppService from the component, each requested fresh.
       */
      private VoucherController injectVoucherController(VoucherController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        VoucherController_MembersInjector.injectRootRouter(instance, MainActivitySubcomponentImpl.this.getRouter());
        VoucherController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * NewslettersSettingsController builder.
     */
    private final class NewslettersSettingsControllerSubcomponentBuilder extends MainControllersBuilder_NewslettersSettingsController.NewslettersSettingsControllerSubcomponent.Builder {
      private NewslettersSettingsController seedInstance;

      @Override
      public void seedInstance(NewslettersSettingsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_NewslettersSettingsController.NewslettersSettingsControllerSubcomponent build() {
        // Throws IllegalStateException naming NewslettersSettingsController if never seeded.
        if(seedInstance == null) {
          throw new IllegalStateException(NewslettersSettingsController.class.getCanonicalName() + " must be set");
        }
        return new NewslettersSettingsControllerSubcomponentImpl(this);
      }
    }

    /**
     * Stateless injector.
     */
    private final class NewslettersSettingsControllerSubcomponentImpl implements MainControllersBuilder_NewslettersSettingsController.NewslettersSettingsControllerSubcomponent {
      private NewslettersSettingsControllerSubcomponentImpl(NewslettersSettingsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(NewslettersSettingsController controller) {
        injectNewslettersSettingsController(controller);
      }

      /**
       * Permission pair plus a fresh AppService.
       */
      private NewslettersSettingsController injectNewslettersSettingsController(NewslettersSettingsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        NewslettersSettingsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * PaymentCardsController builder.
     */
    private final class PaymentCardsControllerSubcomponentBuilder extends MainControllersBuilder_PaymentCardsController.PaymentCardsControllerSubcomponent.Builder {
      private PaymentCardsController seedInstance;

      @Override
      public void seedInstance(PaymentCardsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_PaymentCardsController.PaymentCardsControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming PaymentCardsController.
        if(seedInstance == null) {
          throw new IllegalStateException(PaymentCardsController.class.getCanonicalName() + " must be set");
        }
        return new PaymentCardsControllerSubcomponentImpl(this);
      }
    }

    /**
     * Holds no state.
     */
    private final class PaymentCardsControllerSubcomponentImpl implements MainControllersBuilder_PaymentCardsController.PaymentCardsControllerSubcomponent {
      private PaymentCardsControllerSubcomponentImpl(PaymentCardsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PaymentCardsController controller) {
        injectPaymentCardsController(controller);
      }

      /**
       * Permission pair plus AppService from a direct module call.
       */
      private PaymentCardsController injectPaymentCardsController(PaymentCardsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PaymentCardsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * PaymentCardEditController builder.
     */
    private final class PaymentCardEditControllerSubcomponentBuilder extends MainControllersBuilder_PaymentCardEditController.PaymentCardEditControllerSubcomponent.Builder {
      private PaymentCardEditController seedInstance;

      @Override
      public void seedInstance(PaymentCardEditController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_PaymentCardEditController.PaymentCardEditControllerSubcomponent build() {
        // Throws IllegalStateException naming PaymentCardEditController when unseeded.
        if(seedInstance == null) {
          throw new IllegalStateException(PaymentCardEditController.class.getCanonicalName() + " must be set");
        }
        return new PaymentCardEditControllerSubcomponentImpl(this);
      }
    }

    /**
     * Stateless injector.
     */
    private final class PaymentCardEditControllerSubcomponentImpl implements MainControllersBuilder_PaymentCardEditController.PaymentCardEditControllerSubcomponent {
      private PaymentCardEditControllerSubcomponentImpl(PaymentCardEditControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PaymentCardEditController controller) {
        injectPaymentCardEditController(controller);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private PaymentCardEditController injectPaymentCardEditController(PaymentCardEditController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PaymentCardEditController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * EanPhotoController builder.
     */
    private final class EanPhotoControllerSubcomponentBuilder extends MainControllersBuilder_EanPhotoController.EanPhotoControllerSubcomponent.Builder {
      private EanPhotoController seedInstance;

      @Override
      public void seedInstance(EanPhotoController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_EanPhotoController.EanPhotoControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming EanPhotoController.
        if(seedInstance == null) {
          throw new IllegalStateException(EanPhotoController.class.getCanonicalName() + " must be set");
        }
        return new EanPhotoControllerSubcomponentImpl(this);
      }
    }

    /**
     * Holds nothing between calls.
     */
    private final class EanPhotoControllerSubcomponentImpl implements MainControllersBuilder_EanPhotoController.EanPhotoControllerSubcomponent {
      private EanPhotoControllerSubcomponentImpl(EanPhotoControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(EanPhotoController controller) {
        injectEanPhotoController(controller);
      }

      /**
       * Only the permission pair; the shared RxPermissions is what this controller has for runtime
       * permission requests.
       */
      private EanPhotoController injectEanPhotoController(EanPhotoController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * MyTicketsController builder.
     */
    private final class MyTicketsControllerSubcomponentBuilder extends MainControllersBuilder_MyTicketsController.MyTicketsControllerSubcomponent.Builder {
      private MyTicketsController seedInstance;

      @Override
      public void seedInstance(MyTicketsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_MyTicketsController.MyTicketsControllerSubcomponent build() {
        // Throws IllegalStateException naming MyTicketsController if no controller was seeded.
        if(seedInstance == null) {
          throw new IllegalStateException(MyTicketsController.class.getCanonicalName() + " must be set");
        }
        return new MyTicketsControllerSubcomponentImpl(this);
      }
    }

    /**
     * Stateless injector.
     */
    private final class MyTicketsControllerSubcomponentImpl implements MainControllersBuilder_MyTicketsController.MyTicketsControllerSubcomponent {
      private MyTicketsControllerSubcomponentImpl(MyTicketsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(MyTicketsController controller) {
        injectMyTicketsController(controller);
      }

      /**
       * Permission pair plus a fresh AppService.
       */
      private MyTicketsController injectMyTicketsController(MyTicketsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        MyTicketsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * MyTicketDetailsController builder.
     */
    private final class MyTicketDetailsControllerSubcomponentBuilder extends MainControllersBuilder_MyTicketDetailsController.MyTicketDetailsControllerSubcomponent.Builder {
      private MyTicketDetailsController seedInstance;

      @Override
      public void seedInstance(MyTicketDetailsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_MyTicketDetailsController.MyTicketDetailsControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming MyTicketDetailsController.
        if(seedInstance == null) {
          throw new IllegalStateException(MyTicketDetailsController.class.getCanonicalName() + " must be set");
        }
        return new MyTicketDetailsControllerSubcomponentImpl(this);
      }
    }

    /**
     * Holds no state.
     */
    private final class MyTicketDetailsControllerSubcomponentImpl
        implements MainControllersBuilder_MyTicketDetailsController.MyTicketDetailsControllerSubcomponent {
      private MyTicketDetailsControllerSubcomponentImpl(
          MyTicketDetailsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(MyTicketDetailsController controller) {
        injectMyTicketDetailsController(controller);
      }

      /**
       * Fresh AppService plus the per-activity LocationRepository shared with the search and
       * restaurant controllers.
       */
      private MyTicketDetailsController injectMyTicketDetailsController(
          MyTicketDetailsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        MyTicketDetailsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        MyTicketDetailsController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        return instance;
      }
    }

    /**
     * MainActivity's builder for SuccessController; LoginActivity has the LCB_SC_ builder for the
     * same class, so the subcomponent type depends on which activity injects it.
     */
    private final class MCB_SC_SuccessControllerSubcomponentBuilder
        extends MainControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder {
      private SuccessController seedInstance;

      @Override
      public MainControllersBuilder_SuccessController.SuccessControllerSubcomponent build() {
        // Throws IllegalStateException naming
        // com.selsalix.menupay.function.login.SuccessController when unseeded.
        if (seedInstance == null) {
          throw new IllegalStateException(SuccessController.class.getCanonicalName() + " must be set");
        }
        return new MCB_SC_SuccessControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SuccessController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class MCB_SC_SuccessControllerSubcomponentImpl
        implements MainControllersBuilder_SuccessController.SuccessControllerSubcomponent {
      private MCB_SC_SuccessControllerSubcomponentImpl(
          MCB_SC_SuccessControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(SuccessController controller) {
        injectSuccessController(controller);
      }

      /**
       * Only the MainActivity permission pair is injected.
       */
      private SuccessController injectSuccessController(SuccessController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * ChangePlanController builder.
     */
    private final class ChangePlanControllerSubcomponentBuilder
        extends MainControllersBuilder_ChangePlanController.ChangePlanControllerSubcomponent.Builder {
      private ChangePlanController seedInstance;

      @Override
      public MainControllersBuilder_ChangePlanController.ChangePlanControllerSubcomponent build() {
        // Requires a seeded ChangePlanController, otherwise IllegalStateException.
        if (seedInstance == null) {
          throw new IllegalStateException(ChangePlanController.class.getCanonicalName() + " must be set");
        }
        return new ChangePlanControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChangePlanController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state.
     */
    private final class ChangePlanControllerSubcomponentImpl
        implements MainControllersBuilder_ChangePlanController.ChangePlanControllerSubcomponent {
      private ChangePlanControllerSubcomponentImpl(
          ChangePlanControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ChangePlanController controller) {
        injectChangePlanController(controller);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private ChangePlanController injectChangePlanController(ChangePlanController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ChangePlanController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * MyReceiptsController builder.
     */
    private final class MyReceiptsControllerSubcomponentBuilder
        extends MainControllersBuilder_MyReceiptsController.MyReceiptsControllerSubcomponent.Builder {
      private MyReceiptsController seedInstance;

      @Override
      public MainControllersBuilder_MyReceiptsController.MyReceiptsControllerSubcomponent build() {
        // Throws IllegalStateException naming MyReceiptsController if never seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(MyReceiptsController.class.getCanonicalName() + " must be set");
        }
        return new MyReceiptsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MyReceiptsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class MyReceiptsControllerSubcomponentImpl
        implements MainControllersBuilder_MyReceiptsController.MyReceiptsControllerSubcomponent {
      private MyReceiptsControllerSubcomponentImpl(
          MyReceiptsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(MyReceiptsController controller) {
        injectMyReceiptsController(controller);
      }

      /**
       * Permission pair plus AppService from a direct module call.
       */
      private MyReceiptsController injectMyReceiptsController(MyReceiptsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        MyReceiptsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * MyReceiptDetailsController builder.
     */
    private final class MyReceiptDetailsControllerSubcomponentBuilder
        extends MainControllersBuilder_MyReceiptDetailsController.MyReceiptDetailsControllerSubcomponent.Builder {
      private MyReceiptDetailsController seedInstance;

      @Override
      public MainControllersBuilder_MyReceiptDetailsController.MyReceiptDetailsControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming MyReceiptDetailsController.
        if (seedInstance == null) {
          throw new IllegalStateException(MyReceiptDetailsController.class.getCanonicalName() + " must be set");
        }
        return new MyReceiptDetailsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MyReceiptDetailsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds nothing between calls.
     */
    private final class MyReceiptDetailsControllerSubcomponentImpl
        implements MainControllersBuilder_MyReceiptDetailsController.MyReceiptDetailsControllerSubcomponent {
      private MyReceiptDetailsControllerSubcomponentImpl(
          MyReceiptDetailsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(MyReceiptDetailsController controller) {
        injectMyReceiptDetailsController(controller);
      }

      /**
       * Permission pair plus a fresh AppService.
       */
      private MyReceiptDetailsController injectMyReceiptDetailsController(
          MyReceiptDetailsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        MyReceiptDetailsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * EditNotePhotoController builder, reached through the ReceipsEdit module.
     */
    private final class EditNotePhotoControllerSubcomponentBuilder
        extends MainControllersBuilder_ReceipsEditController.EditNotePhotoControllerSubcomponent.Builder {
      private EditNotePhotoController seedInstance;

      @Override
      public MainControllersBuilder_ReceipsEditController.EditNotePhotoControllerSubcomponent build() {
        // Throws IllegalStateException naming EditNotePhotoController when unseeded.
        if (seedInstance == null) {
          throw new IllegalStateException(EditNotePhotoController.class.getCanonicalName() + " must be set");
        }
        return new EditNotePhotoControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(EditNotePhotoController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class EditNotePhotoControllerSubcomponentImpl
        implements MainControllersBuilder_ReceipsEditController.EditNotePhotoControllerSubcomponent {
      private EditNotePhotoControllerSubcomponentImpl(
          EditNotePhotoControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(EditNotePhotoController controller) {
        injectEditNotePhotoController(controller);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private EditNotePhotoController injectEditNotePhotoController(
          EditNotePhotoController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        EditNotePhotoController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * PhotoViewController builder.
     */
    private final class PhotoViewControllerSubcomponentBuilder
        extends MainControllersBuilder_PhotoViewController.PhotoViewControllerSubcomponent.Builder {
      private PhotoViewController seedInstance;

      @Override
      public MainControllersBuilder_PhotoViewController.PhotoViewControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming PhotoViewController.
        if (seedInstance == null) {
          throw new IllegalStateException(PhotoViewController.class.getCanonicalName() + " must be set");
        }
        return new PhotoViewControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PhotoViewController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state.
     */
    private final class PhotoViewControllerSubcomponentImpl
        implements MainControllersBuilder_PhotoViewController.PhotoViewControllerSubcomponent {
      private PhotoViewControllerSubcomponentImpl(PhotoViewControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PhotoViewController controller) {
        injectPhotoViewController(controller);
      }

      /**
       * Receives only the shared permission pair.
       */
      private PhotoViewController injectPhotoViewController(PhotoViewController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * PaymentLoading builder; the controller class has no Controller suffix but is keyed like the
     * rest.
     */
    private final class PaymentLoadingSubcomponentBuilder
        extends MainControllersBuilder_PaymentLoading.PaymentLoadingSubcomponent.Builder {
      private PaymentLoading seedInstance;

      @Override
      public MainControllersBuilder_PaymentLoading.PaymentLoadingSubcomponent build() {
        // Throws IllegalStateException naming PaymentLoading if no instance was seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(PaymentLoading.class.getCanonicalName() + " must be set");
        }
        return new PaymentLoadingSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PaymentLoading instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class PaymentLoadingSubcomponentImpl
        implements MainControllersBuilder_PaymentLoading.PaymentLoadingSubcomponent {
      private PaymentLoadingSubcomponentImpl(PaymentLoadingSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PaymentLoading controller) {
        injectPaymentLoading(controller);
      }

      /**
       * Permission pair plus AppService from a direct module call.
       */
      private PaymentLoading injectPaymentLoading(PaymentLoading instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PaymentLoading_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * DinnerDetailsController builder.
     */
    private final class DinnerDetailsControllerSubcomponentBuilder
        extends MainControllersBuilder_DinnerDetailsController.DinnerDetailsControllerSubcomponent.Builder {
      private DinnerDetailsController seedInstance;

      @Override
      public MainControllersBuilder_DinnerDetailsController.DinnerDetailsControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming DinnerDetailsController.
        if (seedInstance == null) {
          throw new IllegalStateException(DinnerDetailsController.class.getCanonicalName() + " must be set");
        }
        return new DinnerDetailsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DinnerDetailsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds nothing between calls.
     */
    private final class DinnerDetailsControllerSubcomponentImpl
        implements MainControllersBuilder_DinnerDetailsController.DinnerDetailsControllerSubcomponent {
      private DinnerDetailsControllerSubcomponentImpl(
          DinnerDetailsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DinnerDetailsController controller) {
        injectDinnerDetailsController(controller);
      }

      /**
       * Fresh AppService, the per-activity LocationRepository and the shared Analytics.
       */
      private DinnerDetailsController injectDinnerDetailsController(
          DinnerDetailsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        DinnerDetailsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        DinnerDetailsController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        DinnerDetailsController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
      }
    }

    /**
     * FavoritesController builder.
     */
    private final class FavoritesControllerSubcomponentBuilder
        extends MainControllersBuilder_FavoritesController.FavoritesControllerSubcomponent.Builder {
      private FavoritesController seedInstance;

      @Override
      public MainControllersBuilder_FavoritesController.FavoritesControllerSubcomponent build() {
        // Throws IllegalStateException naming FavoritesController when unseeded.
        if (seedInstance == null) {
          throw new IllegalStateException(FavoritesController.class.getCanonicalName() + " must be set");
        }
        return new FavoritesControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FavoritesController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class FavoritesControllerSubcomponentImpl
        implements MainControllersBuilder_FavoritesController.FavoritesControllerSubcomponent {
      private FavoritesControllerSubcomponentImpl(FavoritesControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(FavoritesController controller) {
        injectFavoritesController(controller);
      }

      /**
       * Fresh AppService, per-activity LocationRepository and the app-wide SilentPushRepo.
       */
      private FavoritesController injectFavoritesController(FavoritesController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        FavoritesController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        FavoritesController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        FavoritesController_MembersInjector.injectSilentPushRepo(instance, provideSilentPushRepoProvider.get());
        return instance;
      }
    }

    /**
     * ProfileDetailsController builder.
     */
    private final class ProfileDetailsControllerSubcomponentBuilder
        extends MainControllersBuilder_ProfileDetailsController.ProfileDetailsControllerSubcomponent.Builder {
      private ProfileDetailsController seedInstance;

      @Override
      public MainControllersBuilder_ProfileDetailsController.ProfileDetailsControllerSubcomponent build() {
        // Requires a seeded controller; otherwise IllegalStateException naming
        // ProfileDetailsController.
        if (seedInstance == null) {
          throw new IllegalStateException(ProfileDetailsController.class.getCanonicalName() + " must be set");
        }
        return new ProfileDetailsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfileDetailsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state.
     */
    private final class ProfileDetailsControllerSubcomponentImpl
        implements MainControllersBuilder_ProfileDetailsController.ProfileDetailsControllerSubcomponent {
      private ProfileDetailsControllerSubcomponentImpl(
          ProfileDetailsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ProfileDetailsController controller) {
        injectProfileDetailsController(controller);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private ProfileDetailsController injectProfileDetailsController(
          ProfileDetailsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ProfileDetailsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * NewsAndPromosController builder.
     */
    private final class NewsAndPromosControllerSubcomponentBuilder extends MainControllersBuilder_NewsAndPromosController.NewsAndPromosControllerSubcomponent.Builder {
      private NewsAndPromosController seedInstance;

      @Override
      public MainControllersBuilder_NewsAndPromosController.NewsAndPromosControllerSubcomponent build() {
        // Throws IllegalStateException naming NewsAndPromosController if never seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(NewsAndPromosController.class.getCanonicalName() + " must be set");
        }
        return new NewsAndPromosControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NewsAndPromosController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class NewsAndPromosControllerSubcomponentImpl implements MainControllersBuilder_NewsAndPromosController.NewsAndPromosControllerSubcomponent {
      private NewsAndPromosControllerSubcomponentImpl(NewsAndPromosControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(NewsAndPromosController controller) {
        injectNewsAndPromosController(controller);
      }

      /**
       * Unqualified getAppService resolves to the enclosing component's method.
       */
      private NewsAndPromosController injectNewsAndPromosController(NewsAndPromosController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        NewsAndPromosController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * ImageWebViewController builder.
     */
    private final class ImageWebViewControllerSubcomponentBuilder extends MainControllersBuilder_ImageWebViewController.ImageWebViewControllerSubcomponent.Builder {
      private ImageWebViewController seedInstance;

      @Override
      public MainControllersBuilder_ImageWebViewController.ImageWebViewControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming ImageWebViewController.
        if (seedInstance == null) {
          throw new IllegalStateException(ImageWebViewController.class.getCanonicalName() + " must be set");
        }
        return new ImageWebViewControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ImageWebViewController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds nothing between calls.
     */
    private final class ImageWebViewControllerSubcomponentImpl implements MainControllersBuilder_ImageWebViewController.ImageWebViewControllerSubcomponent {
      private ImageWebViewControllerSubcomponentImpl(
          ImageWebViewControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ImageWebViewController controller) {
        injectImageWebViewController(controller);
      }

      /**
       * Only the two BaseController fields are set.
       */
      private ImageWebViewController injectImageWebViewController(ImageWebViewController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * RedeemGiftSuccessController builder.
     */
    private final class RedeemGiftSuccessControllerSubcomponentBuilder extends MainControllersBuilder_RedeemGiftSuccessController.RedeemGiftSuccessControllerSubcomponent.Builder {
      private RedeemGiftSuccessController seedInstance;

      @Override
      public MainControllersBuilder_RedeemGiftSuccessController.RedeemGiftSuccessControllerSubcomponent build() {
        // Throws IllegalStateException naming RedeemGiftSuccessController when unseeded.
        if (seedInstance == null) {
          throw new IllegalStateException(RedeemGiftSuccessController.class.getCanonicalName() + " must be set");
        }
        return new RedeemGiftSuccessControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RedeemGiftSuccessController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class RedeemGiftSuccessControllerSubcomponentImpl implements MainControllersBuilder_RedeemGiftSuccessController.RedeemGiftSuccessControllerSubcomponent {
      private RedeemGiftSuccessControllerSubcomponentImpl(
          RedeemGiftSuccessControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(RedeemGiftSuccessController controller) {
        injectRedeemGiftSuccessController(controller);
      }

      /**
       * Permission pair plus the root Router; no service object.
       */
      private RedeemGiftSuccessController injectRedeemGiftSuccessController(
          RedeemGiftSuccessController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        RedeemGiftSuccessController_MembersInjector.injectRootRouter(instance, getRouter());
        return instance;
      }
    }

    /**
     * RedeemGiftController builder.
     */
    private final class RedeemGiftControllerSubcomponentBuilder extends MainControllersBuilder_RedeemGiftController.RedeemGiftControllerSubcomponent.Builder {
      private RedeemGiftController seedInstance;

      @Override
      public MainControllersBuilder_RedeemGiftController.RedeemGiftControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming
        // RedeemGiftController.
        if (seedInstance == null) {
          throw new IllegalStateException(RedeemGiftController.class.getCanonicalName() + " must be set");
        }
        return new RedeemGiftControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RedeemGiftController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state.
     */
    private final class RedeemGiftControllerSubcomponentImpl implements MainControllersBuilder_RedeemGiftController.RedeemGiftControllerSubcomponent {
      private RedeemGiftControllerSubcomponentImpl(RedeemGiftControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(RedeemGiftController controller) {
        injectRedeemGiftController(controller);
      }

      /**
       * Permission pair plus a fresh AppService.
       */
      private RedeemGiftController injectRedeemGiftController(RedeemGiftController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        RedeemGiftController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * EventServiceController builder.
     */
    private final class EventServiceControllerSubcomponentBuilder extends MainControllersBuilder_EventServiceController.EventServiceControllerSubcomponent.Builder {
      private EventServiceController seedInstance;

      @Override
      public MainControllersBuilder_EventServiceController.EventServiceControllerSubcomponent build() {
        // Throws IllegalStateException naming EventServiceController if no controller was seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(EventServiceController.class.getCanonicalName() + " must be set");
        }
        return new EventServiceControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(EventServiceController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class EventServiceControllerSubcomponentImpl implements MainControllersBuilder_EventServiceController.EventServiceControllerSubcomponent {
      private EventServiceControllerSubcomponentImpl(EventServiceControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(EventServiceController controller) {
        injectEventServiceController(controller);
      }

      /**
       * Permission pair plus AppService from a direct module call.
       */
      private EventServiceController injectEventServiceController(EventServiceController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        EventServiceController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * TicketsController builder.
     */
    private final class TicketsControllerSubcomponentBuilder extends MainControllersBuilder_TicketsController.TicketsControllerSubcomponent.Builder {
      private TicketsController seedInstance;

      @Override
      public MainControllersBuilder_TicketsController.TicketsControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming TicketsController.
        if (seedInstance == null) {
          throw new IllegalStateException(TicketsController.class.getCanonicalName() + " must be set");
        }
        return new TicketsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TicketsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds nothing between calls.
     */
    private final class TicketsControllerSubcomponentImpl implements MainControllersBuilder_TicketsController.TicketsControllerSubcomponent {
      private TicketsControllerSubcomponentImpl(TicketsControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(TicketsController controller) {
        injectTicketsController(controller);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private TicketsController injectTicketsController(TicketsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        TicketsController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * ChangePasswordController builder.
     */
    private final class ChangePasswordControllerSubcomponentBuilder extends MainControllersBuilder_ChangePasswordController.ChangePasswordControllerSubcomponent.Builder {
      private ChangePasswordController seedInstance;

      @Override
      public MainControllersBuilder_ChangePasswordController.ChangePasswordControllerSubcomponent build() {
        // Throws IllegalStateException naming ChangePasswordController when unseeded.
        if (seedInstance == null) {
          throw new IllegalStateException(ChangePasswordController.class.getCanonicalName() + " must be set");
        }
        return new ChangePasswordControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChangePasswordController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class ChangePasswordControllerSubcomponentImpl implements MainControllersBuilder_ChangePasswordController.ChangePasswordControllerSubcomponent {
      private ChangePasswordControllerSubcomponentImpl(ChangePasswordControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ChangePasswordController controller) {
        injectChangePasswordController(controller);
      }

      /**
       * Permission pair plus a fresh AppService.
       */
      private ChangePasswordController injectChangePasswordController(ChangePasswordController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ChangePasswordController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * NearbyInfoWindowController builder.
     */
    private final class NearbyInfoWindowControllerSubcomponentBuilder extends MainControllersBuilder_NearbyInfoWindowController.NearbyInfoWindowControllerSubcomponent.Builder {
      private NearbyInfoWindowController seedInstance;

      @Override
      public MainControllersBuilder_NearbyInfoWindowController.NearbyInfoWindowControllerSubcomponent build() {
        // Requires a seeded controller; otherwise IllegalStateException naming
        // NearbyInfoWindowController.
        if (seedInstance == null) {
          throw new IllegalStateException(NearbyInfoWindowController.class.getCanonicalName() + " must be set");
        }
        return new NearbyInfoWindowControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NearbyInfoWindowController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state.
     */
    private final class NearbyInfoWindowControllerSubcomponentImpl implements MainControllersBuilder_NearbyInfoWindowController.NearbyInfoWindowControllerSubcomponent {
      private NearbyInfoWindowControllerSubcomponentImpl(NearbyInfoWindowControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(NearbyInfoWindowController controller) {
        injectNearbyInfoWindowController(controller);
      }

      /**
       * Fresh AppService and root Router; unlike NearbyController it gets no location-updates
       * manager.
       */
      private NearbyInfoWindowController injectNearbyInfoWindowController(
          NearbyInfoWindowController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        NearbyInfoWindowController_MembersInjector.injectAppService(instance, getAppService());
        NearbyInfoWindowController_MembersInjector.injectRootRouter(instance, getRouter());
        return instance;
      }
    }

    /**
     * BiometricsController builder for the settings screen in MainActivity.
     */
    private final class BiometricsControllerSubcomponentBuilder extends MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent.Builder {
      private BiometricsController seedInstance;

      @Override
      public MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent build() {
        // Throws IllegalStateException naming BiometricsController if never seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(BiometricsController.class.getCanonicalName() + " must be set");
        }
        return new BiometricsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BiometricsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class BiometricsControllerSubcomponentImpl implements MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent {
      private BiometricsControllerSubcomponentImpl(BiometricsControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(BiometricsController controller) {
        injectBiometricsController(controller);
      }

      /**
       * Receives only the shared permission pair.
       */
      private BiometricsController injectBiometricsController(BiometricsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * PinVerificationController builder.
     */
    private final class PinVerificationControllerSubcomponentBuilder extends MainControllersBuilder_PinVerificationController.PinVerificationControllerSubcomponent.Builder {
      private PinVerificationController seedInstance;

      @Override
      public MainControllersBuilder_PinVerificationController.PinVerificationControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming PinVerificationController.
        if (seedInstance == null) {
          throw new IllegalStateException(PinVerificationController.class.getCanonicalName() + " must be set");
        }
        return new PinVerificationControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PinVerificationController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds nothing between calls.
     */
    private final class PinVerificationControllerSubcomponentImpl implements MainControllersBuilder_PinVerificationController.PinVerificationControllerSubcomponent {
      private PinVerificationControllerSubcomponentImpl(PinVerificationControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(PinVerificationController controller) {
        injectPinVerificationController(controller);
      }

      /**
       * Permission pair plus AppService from a direct module call.
       */
      private PinVerificationController injectPinVerificationController(
          PinVerificationController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PinVerificationController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * ExpenseSystemsController builder, the last entry in MainActivity's map.
     */
    private final class ExpenseSystemsControllerSubcomponentBuilder extends MainControllersBuilder_ExpenseSystemsController.ExpenseSystemsControllerSubcomponent.Builder {
      private ExpenseSystemsController seedInstance;

      @Override
      public MainControllersBuilder_ExpenseSystemsController.ExpenseSystemsControllerSubcomponent build() {
        // Throws IllegalStateException naming ExpenseSystemsController when unseeded.
        if (seedInstance == null) {
          throw new IllegalStateException(ExpenseSystemsController.class.getCanonicalName() + " must be set");
        }
        return new ExpenseSystemsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExpenseSystemsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless injector.
     */
    private final class ExpenseSystemsControllerSubcomponentImpl implements MainControllersBuilder_ExpenseSystemsController.ExpenseSystemsControllerSubcomponent {
      private ExpenseSystemsControllerSubcomponentImpl(ExpenseSystemsControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ExpenseSystemsController controller) {
        injectExpenseSystemsController(controller);
      }

      /**
       * Permission pair plus a newly requested AppService.
       */
      private ExpenseSystemsController injectExpenseSystemsController(
          ExpenseSystemsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ExpenseSystemsController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }
  }

  // Inner builder for the login activity's subcomponent; a new one per LoginActivity injection, so
  // each LoginActivity gets its own permission objects.
  private final class LoginActivitySubcomponentBuilder
      extends ActivityBuilder_LoginActivity.LoginActivitySubcomponent.Builder {
    /**
     * Stays null until build creates the default module.
     */
    private LoginActivityModule loginActivityModule;

    private LoginActivity seedInstance;

    @Override
    public ActivityBuilder_LoginActivity.LoginActivitySubcomponent build() {
      // Default LoginActivityModule is created when none was supplied.
      if (loginActivityModule == null) {
        this.loginActivityModule = new LoginActivityModule();
      }
      // Throws IllegalStateException naming com.selsalix.menupay.function.login.LoginActivity if
      // no activity was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      // Null fails with NullPointerException here; a second call replaces the activity.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Per-LoginActivity graph with 26 controller entries and only two cached objects, RxPermissions
  // and PermissionManager. It has no Router, location or balance providers, so controllers needing
  // those cannot be injected here.
  private final class LoginActivitySubcomponentImpl implements ActivityBuilder_LoginActivity.LoginActivitySubcomponent {
    private Provider<GlobalControllersBuilder_LocalePickController
            .LocalePickControllerSubcomponent.Builder>
            localePickControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TourController
            .TourControllerSubcomponent.Builder>
            tourControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TourPageController
            .TourPageControllerSubcomponent.Builder>
            tourPageControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignInController
            .SignInControllerSubcomponent.Builder>
            signInControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_EnterPasswordController
            .EnterPasswordControllerSubcomponent.Builder>
            enterPasswordControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_ForgotPasswordController
            .ForgotPasswordControllerSubcomponent.Builder>
            forgotPasswordControllerSubcomponentBuilderProvider;

    /**
     * Provides the LCB_SC_ builder; MainActivity registers a different subcomponent type for the
     * same SuccessController class.
     */
    private Provider<LoginControllersBuilder_SuccessController
            .SuccessControllerSubcomponent.Builder>
            successControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TermsController
            .TermsControllerSubcomponent.Builder>
            termsControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PinCodeController
            .PinCodeControllerSubcomponent.Builder>
            pinCodeControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_BonusInfoController
            .InfoControllerSubcomponent.Builder>
            infoControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_ContactUsController
            .ContactUsControllerSubcomponent.Builder>
            contactUsControllerSubcomponentBuilderProvider;

    /**
     * NoSignupCodeController is registered only in this activity's map.
     */
    private Provider<LoginControllersBuilder_NoSignupCodeController
            .NoSignupCodeControllerSubcomponent.Builder>
            noSignupCodeControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignUpCodeController
            .SignupCodeControllerSubcomponent.Builder>
            signupCodeControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignUpUserRegistration
            .SignupUserRegistrationControllerSubcomponent.Builder>
            signupUserRegistrationControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_AddCreditCardWebViewController
            .AddCreditCardWebViewControllerSubcomponent.Builder>
            addCreditCardWebViewControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignUpAddCardSuccess
            .SignUpAddCardSuccessControllerSubcomponent.Builder>
            signUpAddCardSuccessControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_BonusTabController
            .BonusTabControllerSubcomponent.Builder>
            bonusTabControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_GiftsTabController
            .GiftsTabControllerSubcomponent.Builder>
            giftsTabControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TrialCheckAccessController
            .CheckAccessControllerSubcomponent.Builder>
            checkAccessControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TrialSuccessController
            .TrialMessageControllerSubcomponent.Builder>
            trialMessageControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TrialChangeEmailController
            .ChangeEmailControllerSubcomponent.Builder>
            changeEmailControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PickerController
            .PickerControllerSubcomponent.Builder>
            pickerControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_IntermediateController
            .IntermediateControllerSubcomponent.Builder>
            intermediateControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PlaceholderController
            .PlaceholderControllerSubcomponent.Builder>
            placeholderControllerSubcomponentBuilderProvider;

    /**
     * BiometricController is registered only here; MainActivity has a separate
     * BiometricsController.
     */
    private Provider<LoginControllersBuilder_BiometricController
            .BiometricControllerSubcomponent.Builder>
            biometricControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PermissionsController
            .PermissionsControllerSubcomponent.Builder>
            permissionsControllerSubcomponentBuilderProvider;

    /**
     * Returns the seeded LoginActivity; the RxPermissions factory needs it in provider form.
     */
    private Provider<LoginActivity> seedInstanceProvider;

    /**
     * Cached per LoginActivity; every controller injected through this activity receives this
     * object.
     */
    private Provider<RxPermissions> provideRxPermissionsProvider;

    /**
     * Built from this activity's RxPermissions and the app-wide preferences, the same preferences
     * object MainActivity's manager receives.
     */
    private Provider<PermissionManager> providePermissionManagerProvider;

    /**
     * Delegates to initialize, so all providers exist before the constructor returns.
     */
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Empty androidx fragment map, as in MainActivity.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment(
        ) {
      return DispatchingAndroidInjector_Factory.<androidx.fragment.app.Fragment>newDispatchingAndroidInjector(ImmutableMap.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>of());
    }

    private Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>>
    getMapOfClassOfAndProviderOfFactoryOf() {
      // The expected size 26 equals the number of put calls. Build throws IllegalArgumentException
      // on a repeated key, and the raw Provider casts fit typed builder providers into the factory
      // map. A controller absent here, such as MainController, cannot be injected through
      // LoginActivity.
      return ImmutableMap
              .<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>>
                      builderWithExpectedSize(26)
              .put(PermissionsController.class, (Provider) permissionsControllerSubcomponentBuilderProvider)
              .put(SignInController.class, (Provider) signInControllerSubcomponentBuilderProvider)
              .put(SignupCodeController.class, (Provider) signupCodeControllerSubcomponentBuilderProvider)
              .put(SignupUserRegistrationController.class, (Provider) signupUserRegistrationControllerSubcomponentBuilderProvider)
              .put(PinCodeController.class, (Provider) pinCodeControllerSubcomponentBuilderProvider)
              .put(LocalePickController.class, (Provider) localePickControllerSubcomponentBuilderProvider)
              .put(AddCreditCardWebViewController.class, (Provider) addCreditCardWebViewControllerSubcomponentBuilderProvider)
              .put(PlaceholderController.class, (Provider) placeholderControllerSubcomponentBuilderProvider)
              .put(TermsController.class, (Provider) termsControllerSubcomponentBuilderProvider)
              .put(ContactUsController.class, (Provider) contactUsControllerSubcomponentBuilderProvider)
              .put(BonusTabController.class, (Provider) bonusTabControllerSubcomponentBuilderProvider)
              .put(GiftsTabController.class, (Provider) giftsTabControllerSubcomponentBuilderProvider)
              .put(TourController.class, (Provider) tourControllerSubcomponentBuilderProvider)
              .put(TourPageController.class, (Provider) tourPageControllerSubcomponentBuilderProvider)
              .put(SignUpAddCardSuccessController.class, (Provider) signUpAddCardSuccessControllerSubcomponentBuilderProvider)
              .put(InfoController.class, (Provider) infoControllerSubcomponentBuilderProvider)
              .put(PickerController.class, (Provider) pickerControllerSubcomponentBuilderProvider)
              .put(EnterPasswordController.class, (Provider) enterPasswordControllerSubcomponentBuilderProvider)
              .put(ForgotPasswordController.class, (Provider) forgotPasswordControllerSubcomponentBuilderProvider)
              .put(IntermediateController.class, (Provider) intermediateControllerSubcomponentBuilderProvider)
              .put(TrialMessageController.class, (Provider) trialMessageControllerSubcomponentBuilderProvider)
              .put(CheckAccessController.class, (Provider) checkAccessControllerSubcomponentBuilderProvider)
              .put(ChangeEmailController.class, (Provider) changeEmailControllerSubcomponentBuilderProvider)
              .put(NoSignupCodeController.class, (Provider) noSignupCodeControllerSubcomponentBuilderProvider)
              .put(BiometricController.class, (Provider) biometricControllerSubcomponentBuilderProvider)
              .put(SuccessController.class, (Provider) successControllerSubcomponentBuilderProvider)
              .build();
    }

    /**
     * New injector and map on every call; injectLoginActivity calls it once.
     */
    private DispatchingAndroidInjector<Controller> getDispatchingAndroidInjectorOfController() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              getMapOfClassOfAndProviderOfFactoryOf());
    }

    // Each controller builder provider hands out a fresh subcomponent builder per request.
    private void initialize(LoginActivitySubcomponentBuilder builder) {
      // These providers refer to this class's own nested builder classes, which shadow
      // MainActivity's classes of the same names, so a controller injected here reads
      // LoginActivity's providers.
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
      // From here the last three providers come from LoginControllersBuilder modules and exist
      // only in this activity.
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
          return new LCB_SC_SuccessControllerSubcomponentBuilder();
        }
      };
      // Must precede the RxPermissions line, whose factory captures this provider.
      seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // RxPermissions created from the LoginActivity and cached for this subcomponent only.
      provideRxPermissionsProvider = DoubleCheck.provider(LoginActivityModule_ProvideRxPermissionsFactory.create(builder.loginActivityModule,
          seedInstanceProvider));
      // Needs the RxPermissions provider from the previous statement and the app-wide preferences.
      providePermissionManagerProvider = DoubleCheck.provider(LoginActivityModule_ProvidePermissionManagerFactory.create(builder.loginActivityModule,
          provideRxPermissionsProvider, DaggerAppComponent.this.provideSharedPreferencesProvider));
    }

    /**
     * Called through the activity map's factory with the seeded LoginActivity.
     */
    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Same field order as MainActivity's injection; the difference is the controller injector,
     * which here has 26 entries backed by LoginActivity's providers.
     */
    private LoginActivity injectLoginActivity(LoginActivity activity) {
      // Empty androidx fragment injector from this class.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity,
          getDispatchingAndroidInjectorOfFragment());
      // The enclosing component's empty framework fragment injector.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // Controllers attached to LoginActivity are injected from this subcomponent through this
      // injector.
      BaseActivity_MembersInjector.injectControllerInjector(activity, getDispatchingAndroidInjectorOfController());
      // Same app-wide LocaleManager instance that MainActivity and MenuPayApp receive.
      BaseActivity_MembersInjector.injectLocaleManager(activity,
          DaggerAppComponent.this.provideLocaleManagerProvider.get());
      // Fresh AppService from a direct module call.
      BaseActivity_MembersInjector.injectAppService(activity, DaggerAppComponent.this.getAppService());
      // Shared Analytics singleton.
      LoginActivity_MembersInjector.injectAnalytics(activity,
          DaggerAppComponent.this.provideAnalyticsProvider.get());
      return activity;
    }

    /**
     * Login-side PermissionsController builder; a distinct class from MainActivity's builder with
     * the same name.
     */
    private final class PermissionsControllerSubcomponentBuilder
        extends GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent.Builder {
      private PermissionsController seedInstance;

      @Override
      public GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent build() {
        // Throws IllegalStateException naming PermissionsController when unseeded.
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

    /**
     * Stateless; its provider fields resolve to LoginActivitySubcomponentImpl.
     */
    private final class PermissionsControllerSubcomponentImpl
        implements GlobalControllersBuilder_PermissionsController.PermissionsControllerSubcomponent {
      private PermissionsControllerSubcomponentImpl(PermissionsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PermissionsController controller) {
        injectPermissionsController(controller);
      }

      /**
       * Gives the controller LoginActivity's RxPermissions and PermissionManager, not
       * MainActivity's.
       */
      private PermissionsController injectPermissionsController(PermissionsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Login-side SignInController builder.
     */
    private final class SignInControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignInController.SignInControllerSubcomponent.Builder {
      private SignInController seedInstance;

      @Override
      public GlobalControllersBuilder_SignInController.SignInControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming SignInController.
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

    /**
     * Holds no state.
     */
    private final class SignInControllerSubcomponentImpl
        implements GlobalControllersBuilder_SignInController.SignInControllerSubcomponent {
      private SignInControllerSubcomponentImpl(SignInControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SignInController instance) {
        injectSignInController(instance);
      }

      /**
       * Same five fields as the MainActivity version; the qualified calls show which come from the
       * component and which from this activity.
       */
      private SignInController injectSignInController(SignInController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SignInController_MembersInjector.injectLoginService(instance, DaggerAppComponent.this.getLoginService());
        SignInController_MembersInjector.injectDisplayMetrics(instance, DaggerAppComponent.this.provideDisplayMetricsProvider.get());
        SignInController_MembersInjector.injectLocaleManager(instance, DaggerAppComponent.this.provideLocaleManagerProvider.get());
        return instance;
      }
    }

    /**
     * Login-side SignupCodeController builder.
     */
    private final class SignupCodeControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent.Builder {
      private SignupCodeController seedInstance;

      @Override
      public GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent build() {
        // Throws IllegalStateException naming SignupCodeController if never seeded.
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

    /**
     * Stateless injector.
     */
    private final class SignupCodeControllerSubcomponentImpl
        implements GlobalControllersBuilder_SignUpCodeController.SignupCodeControllerSubcomponent {
      private SignupCodeControllerSubcomponentImpl(SignupCodeControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SignupCodeController instance) {
        injectSignupCodeController(instance);
      }

      /**
       * LoginActivity permission pair plus LoginService from a direct module call.
       */
      private SignupCodeController injectSignupCodeController(SignupCodeController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SignupCodeController_MembersInjector.injectLoginService(instance, DaggerAppComponent.this.getLoginService());
        return instance;
      }
    }

    /**
     * Login-side registration controller builder.
     */
    private final class SignupUserRegistrationControllerSubcomponentBuilder
        extends GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent.Builder {
      private SignupUserRegistrationController seedInstance;

      @Override
      public GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming SignupUserRegistrationController.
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

    /**
     * Holds nothing between calls.
     */
    private final class SignupUserRegistrationControllerSubcomponentImpl
        implements GlobalControllersBuilder_SignUpUserRegistration.SignupUserRegistrationControllerSubcomponent {
      private SignupUserRegistrationControllerSubcomponentImpl(SignupUserRegistrationControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SignupUserRegistrationController instance) {
        injectSignupUserRegistrationController(instance);
      }

      /**
       * LoginActivity permission pair, a fresh LoginService and the shared Analytics.
       */
      private SignupUserRegistrationController injectSignupUserRegistrationController(
          SignupUserRegistrationController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SignupUserRegistrationController_MembersInjector.injectLoginService(instance, DaggerAppComponent.this.getLoginService());
        SignupUserRegistrationController_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        return instance;
      }
    }

    /**
     * Login-side PinCodeController builder.
     */
    private final class PinCodeControllerSubcomponentBuilder
        extends GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent.Builder {
      private PinCodeController seedInstance;

      @Override
      public GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent build() {
        // Throws IllegalStateException naming PinCodeController when unseeded.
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

    /**
     * Stateless injector.
     */
    private final class PinCodeControllerSubcomponentImpl
        implements GlobalControllersBuilder_PinCodeController.PinCodeControllerSubcomponent {
      private PinCodeControllerSubcomponentImpl(PinCodeControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(PinCodeController instance) {
        injectPinCodeController(instance);
      }

      /**
       * LoginActivity permission pair plus a newly requested LoginService.
       */
      private PinCodeController injectPinCodeController(PinCodeController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PinCodeController_MembersInjector.injectLoginService(instance, DaggerAppComponent.this.getLoginService());
        return instance;
      }
    }

    /**
     * Login-side LocalePickController builder.
     */
    private final class LocalePickControllerSubcomponentBuilder
        extends GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent.Builder {
      private LocalePickController seedInstance;

      @Override
      public GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent build() {
        // Requires a seeded controller; otherwise IllegalStateException naming
        // LocalePickController.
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

    /**
     * Holds no state.
     */
    private final class LocalePickControllerSubcomponentImpl
        implements GlobalControllersBuilder_LocalePickController.LocalePickControllerSubcomponent {
      private LocalePickControllerSubcomponentImpl(LocalePickControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(LocalePickController instance) {
        injectLocalePickController(instance);
      }

      /**
       * Gets the same app-wide LocaleManager as the MainActivity version.
       */
      private LocalePickController injectLocalePickController(LocalePickController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        LocalePickController_MembersInjector.injectLocaleManager(instance, DaggerAppComponent.this.provideLocaleManagerProvider.get());
        return instance;
      }
    }

    /**
     * Login-side AddCreditCardWebViewController builder.
     */
    private final class AddCreditCardWebViewControllerSubcomponentBuilder
        extends GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent.Builder {
      private AddCreditCardWebViewController seedInstance;

      @Override
      public GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent build() {
        // Throws IllegalStateException naming AddCreditCardWebViewController if never seeded.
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

    /**
     * Stateless injector.
     */
    private final class AddCreditCardWebViewControllerSubcomponentImpl
        implements GlobalControllersBuilder_AddCreditCardWebViewController.AddCreditCardWebViewControllerSubcomponent {
      private AddCreditCardWebViewControllerSubcomponentImpl(
          AddCreditCardWebViewControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(AddCreditCardWebViewController instance) {
        injectAddCreditCardWebViewController(instance);
      }

      /**
       * LoginActivity permission pair, a fresh LoginService and the shared Analytics.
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

    /**
     * Login-side PlaceholderController builder.
     */
    private final class PlaceholderControllerSubcomponentBuilder
        extends GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent.Builder {
      private PlaceholderController seedInstance;

      @Override
      public GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming PlaceholderController.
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

    /**
     * Holds nothing between calls.
     */
    private final class PlaceholderControllerSubcomponentImpl
        implements GlobalControllersBuilder_PlaceholderController.PlaceholderControllerSubcomponent {
      private PlaceholderControllerSubcomponentImpl(PlaceholderControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(PlaceholderController instance) {
        injectPlaceholderController(instance);
      }

      /**
       * Receives only LoginActivity's permission pair.
       */
      private PlaceholderController injectPlaceholderController(PlaceholderController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Login-side TermsController builder.
     */
    private final class TermsControllerSubcomponentBuilder
        extends GlobalControllersBuilder_TermsController.TermsControllerSubcomponent.Builder {
      private TermsController seedInstance;

      @Override
      public GlobalControllersBuilder_TermsController.TermsControllerSubcomponent build() {
        // Throws IllegalStateException naming TermsController when unseeded.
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

    /**
     * Stateless injector.
     */
    private final class TermsControllerSubcomponentImpl
        implements GlobalControllersBuilder_TermsController.TermsControllerSubcomponent {
      private TermsControllerSubcomponentImpl(TermsControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(TermsController instance) {
        injectTermsController(instance);
      }

      /**
       * LoginActivity permission pair plus AppService from a direct module call.
       */
      private TermsController injectTermsController(TermsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        TermsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * Login-side ContactUsController builder.
     */
    private final class ContactUsControllerSubcomponentBuilder
        extends GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent.Builder {
      private ContactUsController seedInstance;

      @Override
      public GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming ContactUsController.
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

    /**
     * Holds no state.
     */
    private final class ContactUsControllerSubcomponentImpl
        implements GlobalControllersBuilder_ContactUsController.ContactUsControllerSubcomponent {
      private ContactUsControllerSubcomponentImpl(ContactUsControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ContactUsController instance) {
        injectContactUsController(instance);
      }

      /**
       * LoginActivity permission pair plus a fresh AppService.
       */
      private ContactUsController injectContactUsController(ContactUsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ContactUsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * Login-side BonusTabController builder.
     */
    private final class BonusTabControllerSubcomponentBuilder
        extends GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent.Builder {
      private BonusTabController seedInstance;

      @Override
      public GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent build() {
        // Throws IllegalStateException naming BonusTabController if no controller was seeded.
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

    /**
     * Stateless injector.
     */
    private final class BonusTabControllerSubcomponentImpl
        implements GlobalControllersBuilder_BonusTabController.BonusTabControllerSubcomponent {
      private BonusTabControllerSubcomponentImpl(BonusTabControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(BonusTabController instance) {
        injectBonusTabController(instance);
      }

      /**
       * LoginActivity permission pair plus a newly requested AppService.
       */
      private BonusTabController injectBonusTabController(BonusTabController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        BonusTabController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * Login-side GiftsTabController builder.
     */
    private final class GiftsTabControllerSubcomponentBuilder
        extends GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent.Builder {
      private GiftsTabController seedInstance;

      @Override
      public GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming GiftsTabController.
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

    /**
     * Holds nothing between calls.
     */
    private final class GiftsTabControllerSubcomponentImpl
        implements GlobalControllersBuilder_GiftsTabController.GiftsTabControllerSubcomponent {
      private GiftsTabControllerSubcomponentImpl(GiftsTabControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(GiftsTabController instance) {
        injectGiftsTabController(instance);
      }

      /**
       * LoginActivity permission pair plus AppService from a direct module call.
       */
      private GiftsTabController injectGiftsTabController(GiftsTabController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        GiftsTabController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    /**
     * Login-side TourController builder.
     */
    private final class TourControllerSubcomponentBuilder
        extends GlobalControllersBuilder_TourController.TourControllerSubcomponent.Builder {
      private TourController seedInstance;

      @Override
      public GlobalControllersBuilder_TourController.TourControllerSubcomponent build() {
        // Throws IllegalStateException naming TourController when unseeded.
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

    /**
     * Stateless injector.
     */
    private final class TourControllerSubcomponentImpl implements GlobalControllersBuilder_TourController.TourControllerSubcomponent {
      private TourControllerSubcomponentImpl(TourControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TourController controller) {
        injectTourController(controller);
      }

      /**
       * Unqualified providers resolve by scope: the permission pair to LoginActivity,
       * LocaleManager and LoginService to the component.
       */
      private TourController injectTourController(TourController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        TourController_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
        TourController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    /**
     * Login-side TourPageController builder.
     */
    private final class TourPageControllerSubcomponentBuilder extends GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent.Builder {
      private TourPageController seedInstance;

      @Override
      public GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent build() {
        // Requires a seeded controller; otherwise IllegalStateException naming TourPageController.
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
     * Holds no state.
     */
    private final class TourPageControllerSubcomponentImpl implements GlobalControllersBuilder_TourPageController.TourPageControllerSubcomponent {
      private TourPageControllerSubcomponentImpl(TourPageControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TourPageController controller) {
        injectTourPageController(controller);
      }

      /**
       * Receives only LoginActivity's permission pair.
       */
      private TourPageController injectTourPageController(TourPageController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Login-side builder for the card-added success controller.
     */
    private final class SignUpAddCardSuccessControllerSubcomponentBuilder extends GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent.Builder {
      private SignUpAddCardSuccessController seedInstance;

      @Override
      public GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent build() {
        // Throws IllegalStateException naming SignUpAddCardSuccessController if never seeded.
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
     * Stateless injector.
     */
    private final class SignUpAddCardSuccessControllerSubcomponentImpl implements GlobalControllersBuilder_SignUpAddCardSuccess.SignUpAddCardSuccessControllerSubcomponent {
      private SignUpAddCardSuccessControllerSubcomponentImpl(SignUpAddCardSuccessControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(SignUpAddCardSuccessController controller) {
        injectSignUpAddCardSuccessController(controller);
      }

      /**
       * Only the LoginActivity permission pair is injected.
       */
      private SignUpAddCardSuccessController injectSignUpAddCardSuccessController(SignUpAddCardSuccessController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Login-side InfoController builder.
     */
    private final class InfoControllerSubcomponentBuilder extends GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent.Builder {
      private InfoController seedInstance;

      @Override
      public GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming InfoController.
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
     * Holds nothing between calls.
     */
    private final class InfoControllerSubcomponentImpl implements GlobalControllersBuilder_BonusInfoController.InfoControllerSubcomponent {
      private InfoControllerSubcomponentImpl(InfoControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(InfoController controller) {
        injectInfoController(controller);
      }

      /**
       * LoginActivity permission pair plus a fresh AppService.
       */
      private InfoController injectInfoController(InfoController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        InfoController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Login-side PickerController builder.
     */
    private final class PickerControllerSubcomponentBuilder extends GlobalControllersBuilder_PickerController.PickerControllerSubcomponent.Builder {
      private PickerController seedInstance;

      @Override
      public GlobalControllersBuilder_PickerController.PickerControllerSubcomponent build() {
        // Throws IllegalStateException naming PickerController when unseeded.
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
     * Stateless injector.
     */
    private final class PickerControllerSubcomponentImpl implements GlobalControllersBuilder_PickerController.PickerControllerSubcomponent {
      private PickerControllerSubcomponentImpl(PickerControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PickerController controller) {
        injectPickerController(controller);
      }

      /**
       * Receives only LoginActivity's permission pair.
       */
      private PickerController injectPickerController(PickerController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Login-side EnterPasswordController builder.
     */
    private final class EnterPasswordControllerSubcomponentBuilder extends GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent.Builder {
      private EnterPasswordController seedInstance;

      @Override
      public GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming
        // EnterPasswordController.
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
     * Holds no state.
     */
    private final class EnterPasswordControllerSubcomponentImpl implements GlobalControllersBuilder_EnterPasswordController.EnterPasswordControllerSubcomponent {
      private EnterPasswordControllerSubcomponentImpl(EnterPasswordControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(EnterPasswordController controller) {
        injectEnterPasswordController(controller);
      }

      /**
       * LoginActivity permission pair plus a newly requested AppService.
       */
      private EnterPasswordController injectEnterPasswordController(EnterPasswordController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        EnterPasswordController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Login-side ForgotPasswordController builder.
     */
    private final class ForgotPasswordControllerSubcomponentBuilder extends GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent.Builder {
      private ForgotPasswordController seedInstance;

      @Override
      public GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent build() {
        // Throws IllegalStateException naming ForgotPasswordController if no controller was
        // seeded.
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
     * Stateless injector.
     */
    private final class ForgotPasswordControllerSubcomponentImpl implements GlobalControllersBuilder_ForgotPasswordController.ForgotPasswordControllerSubcomponent {
      private ForgotPasswordControllerSubcomponentImpl(ForgotPasswordControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ForgotPasswordController controller) {
        injectForgotPasswordController(controller);
      }

      /**
       * LoginActivity permission pair plus LoginService from a direct module call.
       */
      private ForgotPasswordController injectForgotPasswordController(ForgotPasswordController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ForgotPasswordController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    /**
     * Login-side IntermediateController builder.
     */
    private final class IntermediateControllerSubcomponentBuilder extends GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent.Builder {
      private IntermediateController seedInstance;

      @Override
      public GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent build() {
        // Unseeded build throws IllegalStateException naming IntermediateController.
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
     * Holds nothing between calls.
     */
    private final class IntermediateControllerSubcomponentImpl implements GlobalControllersBuilder_IntermediateController.IntermediateControllerSubcomponent {
      private IntermediateControllerSubcomponentImpl(IntermediateControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(IntermediateController controller) {
        injectIntermediateController(controller);
      }

      /**
       * Receives only LoginActivity's permission pair.
       */
      private IntermediateController injectIntermediateController(IntermediateController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Login-side TrialMessageController builder.
     */
    private final class TrialMessageControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder {
      private TrialMessageController seedInstance;

      @Override
      public GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent build() {
        // Throws IllegalStateException naming TrialMessageController when unseeded.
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
     * Stateless injector.
     */
    private final class TrialMessageControllerSubcomponentImpl implements GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent {
      private TrialMessageControllerSubcomponentImpl(TrialMessageControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TrialMessageController controller) {
        injectTrialMessageController(controller);
      }

      /**
       * LoginActivity permission pair plus a fresh LoginService.
       */
      private TrialMessageController injectTrialMessageController(TrialMessageController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        TrialMessageController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    /**
     * Login-side CheckAccessController builder.
     */
    private final class CheckAccessControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder {
      private CheckAccessController seedInstance;

      @Override
      public GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent build() {
        // Requires a seeded controller; otherwise IllegalStateException naming
        // CheckAccessController.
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
     * Holds no state.
     */
    private final class CheckAccessControllerSubcomponentImpl implements GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent {
      private CheckAccessControllerSubcomponentImpl(CheckAccessControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(CheckAccessController controller) {
        injectCheckAccessController(controller);
      }

      /**
       * LoginService and AppService each come from their own direct module call, as in the
       * MainActivity version.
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
     * Login-side ChangeEmailController builder.
     */
    private final class ChangeEmailControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder {
      private ChangeEmailController seedInstance;

      @Override
      public GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent build() {
        // Throws IllegalStateException naming ChangeEmailController if never seeded.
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
     * Stateless injector.
     */
    private final class ChangeEmailControllerSubcomponentImpl implements GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent {
      private ChangeEmailControllerSubcomponentImpl(ChangeEmailControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ChangeEmailController controller) {
        injectChangeEmailController(controller);
      }

      /**
       * LoginActivity permission pair plus a newly requested AppService.
       */
      private ChangeEmailController injectChangeEmailController(ChangeEmailController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ChangeEmailController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * NoSignupCodeController builder; this controller exists only in LoginActivity's map.
     */
    private final class NoSignupCodeControllerSubcomponentBuilder extends LoginControllersBuilder_NoSignupCodeController.NoSignupCodeControllerSubcomponent.Builder {
      private NoSignupCodeController seedInstance;

      @Override
      public LoginControllersBuilder_NoSignupCodeController.NoSignupCodeControllerSubcomponent build() {
        // Unseeded builders fail with IllegalStateException naming NoSignupCodeController.
        if (seedInstance == null) {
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
     * Holds nothing between calls.
     */
    private final class NoSignupCodeControllerSubcomponentImpl implements LoginControllersBuilder_NoSignupCodeController.NoSignupCodeControllerSubcomponent {
      private NoSignupCodeControllerSubcomponentImpl(NoSignupCodeControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(NoSignupCodeController controller) {
        injectNoSignupCodeController(controller);
      }

      /**
       * LoginActivity permission pair plus LoginService from a direct module call.
       */
      private NoSignupCodeController injectNoSignupCodeController(NoSignupCodeController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        NoSignupCodeController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    /**
     * BiometricController builder; registered only in LoginActivity's map.
     */
    private final class BiometricControllerSubcomponentBuilder
        extends LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent.Builder {
      private BiometricController seedInstance;

      @Override
      public LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent build() {
        // Throws IllegalStateException naming BiometricController when unseeded.
        if (seedInstance == null) {
          throw new IllegalStateException(BiometricController.class.getCanonicalName() + " must be set");
        }
        return new BiometricControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BiometricController controller) {
        seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Stateless injector.
     */
    private final class BiometricControllerSubcomponentImpl
        implements LoginControllersBuilder_BiometricController.BiometricControllerSubcomponent {
      private BiometricControllerSubcomponentImpl(BiometricControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(BiometricController controller) {
        injectBiometricController(controller);
      }

      /**
       * The qualified LoginActivitySubcomponentImpl.this references show that both values are
       * LoginActivity's cached objects.
       */
      private BiometricController injectBiometricController(BiometricController controller) {
        BaseController_MembersInjector.injectRxPermissions(controller,
            LoginActivitySubcomponentImpl.this.provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(controller,
            LoginActivitySubcomponentImpl.this.providePermissionManagerProvider.get());
        return controller;
      }
    }

    /**
     * LoginActivity's builder for SuccessController, separate from MainActivity's MCB_SC_ builder
     * for the same class.
     */
    private final class LCB_SC_SuccessControllerSubcomponentBuilder
        extends LoginControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder {
      private SuccessController seedInstance;

      @Override
      public LoginControllersBuilder_SuccessController.SuccessControllerSubcomponent build() {
        // Requires seedInstance first; otherwise IllegalStateException naming SuccessController.
        if (seedInstance == null) {
          throw new IllegalStateException(SuccessController.class.getCanonicalName() + " must be set");
        }
        return new LCB_SC_SuccessControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SuccessController controller) {
        seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Holds no state.
     */
    private final class LCB_SC_SuccessControllerSubcomponentImpl
        implements LoginControllersBuilder_SuccessController.SuccessControllerSubcomponent {
      private LCB_SC_SuccessControllerSubcomponentImpl(LCB_SC_SuccessControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(SuccessController controller) {
        injectSuccessController(controller);
      }

      /**
       * Only LoginActivity's permission pair; the injected fields match MainActivity's version,
       * only the source activity differs.
       */
      private SuccessController injectSuccessController(SuccessController controller) {
        BaseController_MembersInjector.injectRxPermissions(controller,
            LoginActivitySubcomponentImpl.this.provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(controller,
            LoginActivitySubcomponentImpl.this.providePermissionManagerProvider.get());
        return controller;
      }
    }
  }

  // Builder reached through the service map; a new one per FirebaseMessagingService injection.
  private final class FirebaseMessagingServiceSubcomponentBuilder extends ServiceModule_ContributeFirebaseMessagingService.FirebaseMessagingServiceSubcomponent.Builder {
    private FirebaseMessagingService seedInstance;

    @Override
    public ServiceModule_ContributeFirebaseMessagingService.FirebaseMessagingServiceSubcomponent build() {
      // Throws IllegalStateException naming com.selsalix.menupay.firebase.FirebaseMessagingService
      // if no service was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(FirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new FirebaseMessagingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FirebaseMessagingService service) {
      // Null fails with NullPointerException at seeding time.
      this.seedInstance = Preconditions.checkNotNull(service);
    }
  }

  // Service subcomponent with no providers of its own; everything comes from the enclosing
  // component.
  private final class FirebaseMessagingServiceSubcomponentImpl implements ServiceModule_ContributeFirebaseMessagingService.FirebaseMessagingServiceSubcomponent {
    private FirebaseMessagingServiceSubcomponentImpl(FirebaseMessagingServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(FirebaseMessagingService firebaseMessagingService) {
      injectFirebaseMessagingService(firebaseMessagingService);
    }

    /**
     * Takes no permission objects, unlike every controller; only the two values below.
     */
    private FirebaseMessagingService injectFirebaseMessagingService(
        FirebaseMessagingService instance) {
      // Fresh AppService from a direct module call.
      FirebaseMessagingService_MembersInjector.injectAppService(instance, getAppService());
      // Same SilentPushRepo instance that the Discover, Search, Nearby, Favorites and
      // RegularRestDetails controllers receive, since it is an app-wide DoubleCheck provider.
      FirebaseMessagingService_MembersInjector.injectSilentPushRepo(instance, provideSilentPushRepoProvider.get());
      return instance;
    }
  }
}
