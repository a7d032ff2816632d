package com.selsalix.menupay.di;

import com.bluelinelabs.conductor.Controller;
import com.google.common.collect.ImmutableMap;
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
import com.selsalix.menupay.function.balance.InfoController;
import com.selsalix.menupay.function.balance.bonusTab.BonusTabController;
import com.selsalix.menupay.function.balance.giftsTab.GiftsTabController;
import com.selsalix.menupay.function.base.IntermediateController;
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController;
import com.selsalix.menupay.function.locale.LocalePickController;
import com.selsalix.menupay.function.login.SuccessController;
import com.selsalix.menupay.function.login.contactUs.ContactUsController;
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController;
import com.selsalix.menupay.function.login.pinCode.PinCodeController;
import com.selsalix.menupay.function.login.signin.SignInController;
import com.selsalix.menupay.function.login.signup.addCreditCard.SignUpAddCardSuccessController;
import com.selsalix.menupay.function.login.signup.biometricAccess.BiometricController;
import com.selsalix.menupay.function.login.signup.noSignupCode.NoSignupCodeController;
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController;
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController;
import com.selsalix.menupay.function.permissions.PermissionsController;
import com.selsalix.menupay.function.picker.PickerController;
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController;
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController;
import com.selsalix.menupay.function.tour.TourController;
import com.selsalix.menupay.function.tour.TourPageController;
import com.selsalix.menupay.function.trial.TrialMessageController;
import com.selsalix.menupay.function.trial.changeEmail.ChangeEmailController;
import com.selsalix.menupay.function.trial.checkAccess.CheckAccessController;
import com.selsalix.menupay.utils.PlaceholderController;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Application component. Its nested login-activity subcomponent keeps the builder
 * providers for each controller subcomponent and builds the map from controller
 * class to injector factory, which feeds the dispatching injector.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Per-login-activity scope. It holds one builder provider per controller subcomponent and turns
   * them into the controller injector map. The provider fields are not final and none is assigned
   * here, so each must be set before either map method is called.
   */
  private final class LoginActivitySubcomponentImpl implements ActivityBuilder_LoginActivity.LoginActivitySubcomponent {

    private Provider<GlobalControllersBuilder_AddCreditCardWebViewController
            .AddCreditCardWebViewControllerSubcomponent.Builder>
            addCreditCardWebViewControllerSubcomponentBuilderProvider;

    /**
     * Comes from the login builder set rather than the global one, yet it goes into the same map
     * as the global controllers.
     */
    private Provider<LoginControllersBuilder_BiometricController
            .BiometricControllerSubcomponent.Builder>
            biometricControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_BonusTabController
            .BonusTabControllerSubcomponent.Builder>
            bonusTabControllerSubcomponentBuilderProvider;

    /**
     * The module name says TrialChangeEmail, but this builder is registered under
     * ChangeEmailController.
     */
    private Provider<GlobalControllersBuilder_TrialChangeEmailController
            .ChangeEmailControllerSubcomponent.Builder>
            changeEmailControllerSubcomponentBuilderProvider;

    /**
     * The module name says TrialCheckAccess, but this builder is registered under
     * CheckAccessController.
     */
    private Provider<GlobalControllersBuilder_TrialCheckAccessController
            .CheckAccessControllerSubcomponent.Builder>
            checkAccessControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_ContactUsController
            .ContactUsControllerSubcomponent.Builder>
            contactUsControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_EnterPasswordController
            .EnterPasswordControllerSubcomponent.Builder>
            enterPasswordControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_ForgotPasswordController
            .ForgotPasswordControllerSubcomponent.Builder>
            forgotPasswordControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_GiftsTabController
            .GiftsTabControllerSubcomponent.Builder>
            giftsTabControllerSubcomponentBuilderProvider;

    /**
     * The module name says BonusInfo, but this builder is registered under InfoController. The map
     * key, not this name, decides which controller it serves.
     */
    private Provider<GlobalControllersBuilder_BonusInfoController
            .InfoControllerSubcomponent.Builder>
            infoControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_IntermediateController
            .IntermediateControllerSubcomponent.Builder>
            intermediateControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_LocalePickController
            .LocalePickControllerSubcomponent.Builder>
            localePickControllerSubcomponentBuilderProvider;

    /**
     * Comes from the login builder set; it is registered under NoSignupCodeController in the
     * shared map.
     */
    private Provider<LoginControllersBuilder_NoSignupCodeController
            .NoSignupCodeControllerSubcomponent.Builder>
            noSignupCodeControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PermissionsController
            .PermissionsControllerSubcomponent.Builder>
            permissionsControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PickerController
            .PickerControllerSubcomponent.Builder>
            pickerControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PinCodeController
            .PinCodeControllerSubcomponent.Builder>
            pinCodeControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_PlaceholderController
            .PlaceholderControllerSubcomponent.Builder>
            placeholderControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_SignInController
            .SignInControllerSubcomponent.Builder>
            signInControllerSubcomponentBuilderProvider;

    /**
     * The module name says SignUpAddCardSuccess, but this builder is registered under
     * SignUpAddCardSuccessController.
     */
    private Provider<GlobalControllersBuilder_SignUpAddCardSuccess
            .SignUpAddCardSuccessControllerSubcomponent.Builder>
            signUpAddCardSuccessControllerSubcomponentBuilderProvider;

    /**
     * The module name says SignUpCode, but this builder is registered under SignupCodeController,
     * whose lowercase "u" differs from the module name.
     */
    private Provider<GlobalControllersBuilder_SignUpCodeController
            .SignupCodeControllerSubcomponent.Builder>
            signupCodeControllerSubcomponentBuilderProvider;

    /**
     * The module name says SignUpUserRegistration, but this builder is registered under
     * SignupUserRegistrationController.
     */
    private Provider<GlobalControllersBuilder_SignUpUserRegistration
            .SignupUserRegistrationControllerSubcomponent.Builder>
            signupUserRegistrationControllerSubcomponentBuilderProvider;

    /**
     * Comes from the login builder set; it is registered under SuccessController in the shared
     * map.
     */
    private Provider<LoginControllersBuilder_SuccessController
            .SuccessControllerSubcomponent.Builder>
            successControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TermsController
            .TermsControllerSubcomponent.Builder>
            termsControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TourController
            .TourControllerSubcomponent.Builder>
            tourControllerSubcomponentBuilderProvider;

    private Provider<GlobalControllersBuilder_TourPageController
            .TourPageControllerSubcomponent.Builder>
            tourPageControllerSubcomponentBuilderProvider;

    /**
     * The module name says TrialSuccess, but this builder is registered under
     * TrialMessageController.
     */
    private Provider<GlobalControllersBuilder_TrialSuccessController
            .TrialMessageControllerSubcomponent.Builder>
            trialMessageControllerSubcomponentBuilderProvider;

    /**
     * Builds a fresh map on every call from the current field values. Nothing is cached here, so a
     * field changed later shows up in the next map but not in one already handed out.
     */
    private Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>>
    getMapOfClassOfAndProviderOfFactoryOf() {
      // Build fails with IllegalArgumentException if a controller class is put twice, so each
      // class may appear only once. Any null provider makes build fail with NullPointerException,
      // so every field must be set before this runs. The 26 in builderWithExpectedSize matches the
      // 26 puts below, but it only sizes the builder. A new entry still works without changing it,
      // though keeping them equal avoids a resize.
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
     * Each call wraps a newly built map in a new dispatching injector. A controller can be
     * injected through it only if its exact class is a key in that map.
     */
    private DispatchingAndroidInjector<Controller> getDispatchingAndroidInjectorOfController() {
      // The raw casts in the map are unchecked, so a provider whose builder is not an
      // AndroidInjector.Factory fails only when this injector uses it, not at compile time.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              getMapOfClassOfAndProviderOfFactoryOf());
    }

  }
}
