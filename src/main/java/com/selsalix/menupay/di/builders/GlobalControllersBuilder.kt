/*
 * Lists the Conductor controllers that both activities can host. LoginControllersBuilder and
 * MainControllersBuilder each include this module, so every entry here gets its own injector in
 * both the LoginActivity and MainActivity subcomponents. Each @ContributesAndroidInjector method
 * makes Dagger generate a child subcomponent for its return type. The method is never called, and
 * its name only appears in generated class names. These children declare no scope or modules, so
 * each controller draws its dependencies from the enclosing activity and application graphs.
 */
package com.selsalix.menupay.di.builders

import com.selsalix.menupay.function.balance.InfoController
import com.selsalix.menupay.function.balance.bonusTab.BonusTabController
import com.selsalix.menupay.function.balance.giftsTab.GiftsTabController
import com.selsalix.menupay.function.base.IntermediateController
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController
import com.selsalix.menupay.function.locale.LocalePickController
import com.selsalix.menupay.function.login.contactUs.ContactUsController
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController
import com.selsalix.menupay.function.login.pinCode.PinCodeController
import com.selsalix.menupay.function.login.signin.SignInController
import com.selsalix.menupay.function.login.signup.addCreditCard.SignUpAddCardSuccessController
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController
import com.selsalix.menupay.function.permissions.PermissionsController
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController
import com.selsalix.menupay.function.tour.TourController
import com.selsalix.menupay.function.tour.TourPageController
import com.selsalix.menupay.function.trial.TrialMessageController
import com.selsalix.menupay.function.trial.changeEmail.ChangeEmailController
import com.selsalix.menupay.function.trial.checkAccess.CheckAccessController
import com.selsalix.menupay.utils.PlaceholderController
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class GlobalControllersBuilder {

    /**
     * A controller type may appear at most once per activity graph. Adding a type here that
     * LoginControllersBuilder or MainControllersBuilder also lists gives Dagger a duplicate map
     * key for that class, and the build fails.
     */
    @ContributesAndroidInjector
    abstract fun intermediateController(): IntermediateController

    @ContributesAndroidInjector
    abstract fun pickerController(): PickerController

    @ContributesAndroidInjector
    abstract fun signInController(): SignInController

    @ContributesAndroidInjector
    abstract fun placeholderController(): PlaceholderController

    @ContributesAndroidInjector
    abstract fun signUpCodeController(): SignupCodeController

    @ContributesAndroidInjector
    abstract fun signUpUserRegistration(): SignupUserRegistrationController

    @ContributesAndroidInjector
    abstract fun termsController(): TermsController

    @ContributesAndroidInjector
    abstract fun forgotPasswordController(): ForgotPasswordController

    @ContributesAndroidInjector
    abstract fun tourController(): TourController


    /**
     * The injector is keyed by the return type, TrialMessageController. The method name has no
     * effect on which class it serves.
     */
    @ContributesAndroidInjector
    abstract fun trialSuccessController(): TrialMessageController



    @ContributesAndroidInjector
    abstract fun trialCheckAccessController(): CheckAccessController

    @ContributesAndroidInjector
    abstract fun trialChangeEmailController(): ChangeEmailController

    @ContributesAndroidInjector
    abstract fun contactUsController(): ContactUsController

    @ContributesAndroidInjector
    abstract fun localePickController(): LocalePickController

    /**
     * Like every entry, this one is matched to a controller by its return type, so the method's
     * capitalised name does not change the binding.
     */
    @ContributesAndroidInjector
    abstract fun AddCreditCardWebViewController(): AddCreditCardWebViewController

    @ContributesAndroidInjector
    abstract fun signUpAddCardSuccess(): SignUpAddCardSuccessController

    @ContributesAndroidInjector
    abstract fun permissionsController(): PermissionsController

    @ContributesAndroidInjector
    abstract fun pinCodeController(): PinCodeController

    @ContributesAndroidInjector
    abstract fun tourPageController(): TourPageController


    /**
     * InfoController, BonusTabController and GiftsTabController are shared here.
     * BalanceController, from the same package, is contributed only under MainActivity.
     */
    @ContributesAndroidInjector
    abstract fun bonusInfoController(): InfoController

    @ContributesAndroidInjector
    abstract fun bonusTabController(): BonusTabController

    @ContributesAndroidInjector
    abstract fun giftsTabController(): GiftsTabController

    /**
     * EnterPasswordController is injectable in both activities. ChangePasswordController and the
     * other settings controllers exist only in MainControllersBuilder.
     */
    @ContributesAndroidInjector
    abstract fun enterPasswordController(): EnterPasswordController
}
