/*
 * Registers the Conductor controllers that only MainActivity hosts: settings, profile, discovery,
 * restaurant details, payments, receipts, tickets, the nearby map and gift flows. MainActivity's
 * subcomponent installs this module and, through its includes, GlobalControllersBuilder too. The
 * result is one injector factory per listed controller class plus the shared ones. Each abstract
 * method is read by the annotation processor at build time and never invoked; only its return type
 * matters. A controller shown inside MainActivity that is in neither list has no factory in this
 * graph.
 */
package com.selsalix.menupay.di.builders

import com.selsalix.menupay.function.balance.BalanceController
import com.selsalix.menupay.function.base.ImageWebViewController
import com.selsalix.menupay.function.category.CategoryController
import com.selsalix.menupay.function.discover.discounts.DiscountController
import com.selsalix.menupay.function.discover.giftCards.buyGift.BuyGiftController
import com.selsalix.menupay.function.discover.giftCards.redeemGift.RedeemGiftController
import com.selsalix.menupay.function.discover.giftCards.redeemGift.redeemSuccess.RedeemGiftSuccessController
import com.selsalix.menupay.function.discover.main.DiscoverController
import com.selsalix.menupay.function.discover.main.tickets.TicketsController
import com.selsalix.menupay.function.discover.search.SearchController
import com.selsalix.menupay.function.discover.search.filter.SearchFilterController
import com.selsalix.menupay.function.discover.search.filter.restaurantCategories.SearchFilterRestCategoriesController
import com.selsalix.menupay.function.discover.vouchers.VoucherController
import com.selsalix.menupay.function.eventService.EventServiceController
import com.selsalix.menupay.function.experience.RateExperienceController
import com.selsalix.menupay.function.experience.ThankYouController
import com.selsalix.menupay.function.login.SuccessController
import com.selsalix.menupay.function.nearby.NearbyController
import com.selsalix.menupay.function.nearby.NearbyInfoWindowController
import com.selsalix.menupay.function.pay.PayController
import com.selsalix.menupay.function.payments.PaymentFailureController
import com.selsalix.menupay.function.payments.PaymentSuccessController
import com.selsalix.menupay.function.payments.bagfee.BagFeeController
import com.selsalix.menupay.function.payments.ean.EanPhotoController
import com.selsalix.menupay.function.payments.loading.PaymentLoading
import com.selsalix.menupay.function.payments.pay.PayBillController
import com.selsalix.menupay.function.payments.payTip.PayTipController
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmController
import com.selsalix.menupay.function.payments.pin.PinController
import com.selsalix.menupay.function.pinVerification.PinVerificationController
import com.selsalix.menupay.function.profile.ProfileController
import com.selsalix.menupay.function.profile.changePlan.ChangePlanController
import com.selsalix.menupay.function.profile.favorites.FavoritesController
import com.selsalix.menupay.function.profile.myReceipts.MyReceiptsController
import com.selsalix.menupay.function.profile.myReceipts.details.MyReceiptDetailsController
import com.selsalix.menupay.function.profile.myReceipts.edit.EditNotePhotoController
import com.selsalix.menupay.function.profile.myReceipts.photoView.PhotoViewController
import com.selsalix.menupay.function.profile.myTickets.MyTicketsController
import com.selsalix.menupay.function.profile.myTickets.details.MyTicketDetailsController
import com.selsalix.menupay.function.profile.newsAndPromos.NewsAndPromosController
import com.selsalix.menupay.function.profile.paymentCards.PaymentCardsController
import com.selsalix.menupay.function.profile.paymentCards.edit.PaymentCardEditController
import com.selsalix.menupay.function.restaurants.dinner.DinnerDetailsController
import com.selsalix.menupay.function.restaurants.gallery.GalleryController
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController
import com.selsalix.menupay.function.settings.SettingsController
import com.selsalix.menupay.function.settings.biometrics.BiometricsController
import com.selsalix.menupay.function.settings.changePassword.ChangePasswordController
import com.selsalix.menupay.function.settings.expenses.ExpenseSystemsController
import com.selsalix.menupay.function.settings.newsletters.NewslettersSettingsController
import com.selsalix.menupay.function.settings.profileDetails.ProfileDetailsController
import com.selsalix.menupay.main.MainController
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * LoginControllersBuilder also includes GlobalControllersBuilder, so its entries are generated
 * again for this activity, and none of them may be repeated below.
 */
@Module(includes = arrayOf(GlobalControllersBuilder::class))
abstract class MainControllersBuilder {

    /**
     * MainController is contributed only here, so it is injectable only while MainActivity hosts
     * it.
     */
    @ContributesAndroidInjector
    abstract fun mainController(): MainController

    @ContributesAndroidInjector
    abstract fun settingsController(): SettingsController

    @ContributesAndroidInjector
    abstract fun newslettersSettingsController(): NewslettersSettingsController

    @ContributesAndroidInjector
    abstract fun expenseSystemsController(): ExpenseSystemsController

    @ContributesAndroidInjector
    abstract fun biometricsController(): BiometricsController

    /**
     * Each method carries a bare annotation with no modules or scope. The resulting injector
     * therefore adds no bindings of its own and relies on MainActivityModule and the application
     * modules.
     */
    @ContributesAndroidInjector
    abstract fun eventServiceController(): EventServiceController

    @ContributesAndroidInjector
    abstract fun profileMainController(): ProfileController
    @ContributesAndroidInjector
    abstract fun profileDetailsController(): ProfileDetailsController

    @ContributesAndroidInjector
    abstract fun newsAndPromosController(): NewsAndPromosController
    /**
     * Listed both here and in LoginControllersBuilder. Moving it into GlobalControllersBuilder
     * means removing both entries, or each activity graph would bind it twice.
     */
    @ContributesAndroidInjector
    abstract fun successController(): SuccessController

    @ContributesAndroidInjector
    abstract fun paymentCardsController(): PaymentCardsController

    @ContributesAndroidInjector
    abstract fun paymentCardEditController(): PaymentCardEditController

    /**
     * Method order has no effect on injection. The entries only fill a map keyed by controller
     * class.
     */
    @ContributesAndroidInjector
    abstract fun discoverController(): DiscoverController

    @ContributesAndroidInjector
    abstract fun discountController(): DiscountController

    @ContributesAndroidInjector
    abstract fun searchFilterController(): SearchFilterController

    @ContributesAndroidInjector
    abstract fun searchFilterRestCategoriesController(): SearchFilterRestCategoriesController



    /**
     * ImageWebViewController shares the base package with IntermediateController, but unlike that
     * one it is contributed only for MainActivity.
     */
    @ContributesAndroidInjector
    abstract fun imageWebViewController(): ImageWebViewController

    @ContributesAndroidInjector
    abstract fun regularRestDetailsController(): RegularRestDetailsController

    @ContributesAndroidInjector
    abstract fun galleryController(): GalleryController

    @ContributesAndroidInjector
    abstract fun dinnerDetailsController(): DinnerDetailsController

    /**
     * PayController and the payment controllers after it (bill, confirm, PIN, loading, failure,
     * success, EAN photo, bag fee) are registered only here. A controller of that flow shown under
     * LoginActivity would have no injector.
     */
    @ContributesAndroidInjector
    abstract fun payController(): PayController

    @ContributesAndroidInjector
    abstract fun payBillController(): PayBillController

    @ContributesAndroidInjector
    abstract fun paymentConfirmController(): PaymentConfirmController

    @ContributesAndroidInjector
    abstract fun pinController(): PinController

    /**
     * PaymentLoading is keyed by its class like the rest. The missing Controller suffix does not
     * matter, because lookup goes by type, not name.
     */
    @ContributesAndroidInjector
    abstract fun paymentLoading(): PaymentLoading

    @ContributesAndroidInjector
    abstract fun paymentFailureController(): PaymentFailureController

    @ContributesAndroidInjector
    abstract fun paymentSuccessController(): PaymentSuccessController

    @ContributesAndroidInjector
    abstract fun eanPhotoController(): EanPhotoController

    @ContributesAndroidInjector
    abstract fun bagFeeController(): BagFeeController

    /**
     * ChangePlanController is in the profile package but registered away from ProfileController.
     * Placement within this class has no effect.
     */
    @ContributesAndroidInjector
    abstract fun changePlanController(): ChangePlanController


    @ContributesAndroidInjector
    abstract fun balanceController(): BalanceController


    /**
     * MyReceiptsController and the details, photo view and edit controllers further down each need
     * their own entry, since the factory map is keyed per controller class, not per package.
     */
    @ContributesAndroidInjector
    abstract fun myReceiptsController(): MyReceiptsController

    @ContributesAndroidInjector
    abstract fun myReceiptDetailsController(): MyReceiptDetailsController

    @ContributesAndroidInjector
    abstract fun pinVerificationController(): PinVerificationController

    @ContributesAndroidInjector
    abstract fun changePasswordController(): ChangePasswordController

    @ContributesAndroidInjector
    abstract fun categoryController(): CategoryController

    @ContributesAndroidInjector
    abstract fun searchController(): SearchController
    /**
     * PhotoViewController and EditNotePhotoController belong to the receipts group. The method
     * name receipsEditController only labels generated code.
     */
    @ContributesAndroidInjector
    abstract fun photoViewController(): PhotoViewController

    @ContributesAndroidInjector
    abstract fun receipsEditController(): EditNotePhotoController

    @ContributesAndroidInjector
    abstract fun payTipController(): PayTipController

    /**
     * NearbyInfoWindowController has its own entry separate from NearbyController, so it gets its
     * own injector whenever it is created.
     */
    @ContributesAndroidInjector
    abstract fun nearbyInfoWindowController(): NearbyInfoWindowController

    @ContributesAndroidInjector
    abstract fun nearbyMainController(): NearbyController


    @ContributesAndroidInjector
    abstract fun favoritesController(): FavoritesController


    /**
     * MyTicketsController and MyTicketDetailsController, in the profile package, are different
     * classes from TicketsController in the discover package below, and each gets its own factory.
     */
    @ContributesAndroidInjector
    abstract fun myTicketsController(): MyTicketsController

    @ContributesAndroidInjector
    abstract fun myTicketDetailsController(): MyTicketDetailsController

    @ContributesAndroidInjector
    abstract fun rateExperienceController(): RateExperienceController

    @ContributesAndroidInjector
    abstract fun thankYouController(): ThankYouController


    /**
     * RedeemGiftController, BuyGiftController and RedeemGiftSuccessController are separate
     * entries. Any further gift screen needs its own method here to be injectable under
     * MainActivity.
     */
    @ContributesAndroidInjector
    abstract fun redeemGiftController(): RedeemGiftController

    @ContributesAndroidInjector
    abstract fun ticketsController(): TicketsController

    @ContributesAndroidInjector
    abstract fun voucherController(): VoucherController

    @ContributesAndroidInjector
    abstract fun buyGiftController(): BuyGiftController



    /**
     * New MainActivity-only controllers go in as further abstract methods in this class, with the
     * controller class imported above.
     */
    @ContributesAndroidInjector
    abstract fun redeemGiftSuccessController(): RedeemGiftSuccessController
}
