/*
 * Drives a signup form screen through a state machine built from the registration code. Each text
 * change, checkbox toggle, tap and network result is fed to the machine as an Event. A
 * subscription set up in postViewCreated renders every new state and runs any Command it carries:
 * opening the country picker, terms, privacy or card screens, sending the signup request, or
 * showing an error. Network replies come back as further events, so the state object is the single
 * source of form values, errors and loading status.
 */
package com.selsalix.menupay.function.login.signup.signupUserRegistration

import android.view.View
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.LoginService
import com.selsalix.menupay.api.model.Country
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.MandatoryFields
import com.selsalix.menupay.api.model.RegistrationMandatoryFields
import com.selsalix.menupay.api.model.SignupModel
import com.selsalix.menupay.function.balance.InfoController
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.base.IntermediateAction
import com.selsalix.menupay.function.base.IntermediateController
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationState.Command
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationState.Event
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController
import com.selsalix.menupay.function.trial.checkAccess.TRIAL_REGISTRATION_CODE
import com.selsalix.menupay.utils.Analytics
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.setAsPasswordInput
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_signup_user_registration.*

class SignupUserRegistrationController() :
    BaseController(), PickerController.PickerInterface {

    // Takes the registration code plus optional plan fields and a prefilled email. The values go
    // through the delegated properties, and the no-arg primary constructor is left for the
    // framework to recreate the controller.
    constructor(
        regCode: String,
        mandatoryFields: RegistrationMandatoryFields? = null,
        email: String? = null
    ) : this() {
        this.regCode = regCode
        this.mandatoryFields = mandatoryFields
        this.email = email
    }

    override var layoutId: Int = R.layout.fragment_signup_user_registration
    // RETAIN_DETACH keeps the inflated view while other controllers are pushed on top, so typed
    // values survive a trip to the picker or terms screens.
    override val initialRetainViewMode: Controller.RetainViewMode = Controller.RetainViewMode.RETAIN_DETACH

    @Inject
    lateinit var loginService: LoginService
    @Inject
    lateinit var analytics: Analytics

    // Lazy, so the initial state reads regCode only on first use. regCode must be set before any
    // event is sent, and the machine outlives individual views of this controller.
    private val machine: StateMachine<SignupUserRegistrationState, SignupUserRegistrationState.Event> by lazy {
        StateMachine(SignupUserRegistrationState(regCode = regCode))
    }
    private var regCode: String by ControllerDelegatedProperty()
    private var email: String? by ControllerDelegatedProperty()
    private var mandatoryFields: RegistrationMandatoryFields? by ControllerDelegatedProperty()
    // Built per view because the synthetic view references exist only after the layout is inflated.
    // Each input is paired with the ErrorField key that the state's error sets use.
    private lateinit var formVerifier: FormVerifier

    // Only the inputs listed here can show errors. registrationEmailSubscription has no ErrorField
    // key and is not included.
    private fun createFormVerifier(): FormVerifier {
        return FormVerifier(
            listOf(
                registrationName to ErrorField.Name,
                registrationSurname to ErrorField.Surname,
                registrationEmail to ErrorField.Email,
                registrationEmailConfirm to ErrorField.RepeatEmail,
                registrationPassword to ErrorField.Password,
                registrationPasswordRepeat to ErrorField.RepeatPassword,
                registrationPhone to ErrorField.PhoneNumber,
                registrationCountry to ErrorField.CountryId,
                registrationCity to ErrorField.City,
                registrationZipCode to ErrorField.ZipCode,
                registrationTerms to ErrorField.AgreeTerms,
                registrationPrivacy to ErrorField.AgreePrivacy,
                registrationEmployeeNumber to ErrorField.EmployeeNumber,
                registrationDepartmentNumber to ErrorField.DepartmentNumber,
                registrationCprNumber to ErrorField.CprNumber,
                registrationCompanyName to ErrorField.CompanyName
            )
        )
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Must run before postViewCreated subscribes, because showVerifications is called on
        // formVerifier for every state.
        formVerifier = createFormVerifier()
        // Runs before the text listeners below are attached, which is why the prefilled email is
        // also sent to the machine by hand.
        setEmail()
        registrationBack.onClick {
            router.handleBack()
        }
        // Only the four plan fields listed are made visible here. When mandatoryFields or its plan
        // list is null, or a field is another kind, visibility is left untouched.
        mandatoryFields?.planMandatoryFields?.forEach { field ->
            when(field) {
                MandatoryFields.EmployeeNumber -> { registrationEmployeeNumber.isVisible = true }
                MandatoryFields.DepartmentNumber -> { registrationDepartmentNumber.isVisible = true }
                MandatoryFields.CprNumber -> { registrationCprNumber.isVisible = true }
                MandatoryFields.CompanyName -> { registrationCompanyName.isVisible = true }
                else -> { }
            }
        }

        // Every keystroke sends the full current text, so the state always holds the latest value
        // of each field.
        registrationName.onTextChanged { machine.transition(Event.TypedName(it)) }
        registrationSurname.onTextChanged { machine.transition(Event.TypedSurname(it)) }
        registrationEmail.onTextChanged { machine.transition(Event.TypedEmail(it)) }
        registrationEmailConfirm.onTextChanged { machine.transition(Event.TypedConfirmEmail(it)) }
        registrationPhone.onTextChanged { machine.transition(Event.TypedPhoneNumber(it)) }
        registrationZipCode.onTextChanged { machine.transition(Event.TypedZip(it)) }
        registrationPassword.onTextChanged { machine.transition(Event.TypedPassword(it)) }
        registrationPasswordRepeat.onTextChanged { machine.transition(Event.TypedConfirmPassword(it)) }
        registrationCity.onTextChanged { machine.transition(Event.TypedCity(it)) }

        registrationEmployeeNumber.onTextChanged { machine.transition(Event.TypedEmployeeNumber(it)) }
        registrationDepartmentNumber.onTextChanged { machine.transition(Event.TypedDepartmentNumber(it)) }
        registrationCprNumber.onTextChanged { machine.transition(Event.TypedCprNumber(it)) }
        registrationCompanyName.onTextChanged { machine.transition(Event.TypedCompanyName(it)) }

        registrationTerms.onCheckedChange { machine.transition(Event.CheckedTerms(it)) }
        registrationTerms.setHtmlText(R.string.authorization_signUp_checkBox_termsConditions)
        // Tapping the label text is a separate event from toggling the checkbox. The state decides
        // which command follows.
        registrationTerms.onTextClick { machine.transition(Event.TappedTerms) }
        registrationEmailSubscription.onCheckedChange { machine.transition(Event.CheckedEmailSubscription(it)) }
        registrationPrivacy.setHtmlText(R.string.authorization_signUp_checkBox_privacyPolicy)
        registrationPrivacy.onCheckedChange { machine.transition(Event.CheckedPrivacy(it)) }
        registrationPrivacy.onTextClick { machine.transition(Event.TappedPrivacy) }

        registrationContinue.onClick {
            machine.transition(Event.TappedContinue)
        }
        registrationCountry.onClick { machine.transition(Event.TappedCountry) }
        registrationPassword.setAsPasswordInput()
        registrationPasswordRepeat.setAsPasswordInput()
        // Requested on every view creation. The reply arrives later as ReceivedCountries.
        getAvailableCountries()
    }

    private fun setEmail(){
        email?.takeIf { it.isNotEmpty() }?.let { email ->
            registrationEmail.setText(email)
            machine.transition(Event.TypedEmail(email))
            registrationEmailConfirm.setText(email)
            machine.transition(Event.TypedConfirmEmail(email))
        }
    }

    override fun postViewCreated(view: View) {
        // The callback gets the previous and the new state. The country text and error display are
        // rendered on every emission, but commands and the loading indicator are handled only when
        // a previous state exists.
        machine.subscribeWithRx(this) { state, newState ->
            registrationCountry.setText(newState.selectedCountry?.name)
            formVerifier.showVerifications(newState.formErrors, newState.correctedErrors)
            state?.run {
                when (val command = newState.command) {
                    is Command.OpenCountries -> openCountries(command.countries, command.selected)
                    is Command.OpenTerms -> openTerms()
                    is Command.OpenPrivacy -> openPrivacy()
                    is Command.SignUp -> registerUser(command.model)
                    is Command.ShowErrorMessage -> command.message?.let { showErrorDialog(it) }
                    is Command.OpenAddCreditCard -> {
                        // The form is tracked with false just before moving on to add a payment
                        // card.
                        analytics.trackRegistrationForm(false)
                        openCreditCards()
                    }
                    is Command.FetchCountries -> getAvailableCountries()
                    // States without a command only re-render fields and the loading indicator.
                    null -> {}
                }

                registrationContinue.showLoading(newState.isLoading)
            }
        }
    }

    private fun openTerms() {
        // Only the trial registration code selects the Trial terms; anything else gets General.
        // The same code is checked in openPrivacy and openCreditCards.
        val type = if(regCode == TRIAL_REGISTRATION_CODE) TermsController.TermsType.Trial else TermsController.TermsType.General
        router.pushControllerHorizontally(TermsController(type))
    }

    private fun openPrivacy() {
        // Uses the same trial check as openTerms to choose between the trial and general privacy
        // info.
        val type = if(regCode == TRIAL_REGISTRATION_CODE) InfoController.InfoType.PRIVACY_TRIAL else InfoController.InfoType.PRIVACY
        router.pushControllerHorizontally(InfoController(type))
    }

    private fun openCountries(countries: List<Country>, selected: Country?) {
        // Country ids become string picker ids. The selected country is mapped the same way so the
        // picker can match it against the list.
        val pickerModels = countries.map { PickerController.PickerModel(it.countryId.toString(), it.name) }
        val pickerModel = selected?.let { PickerController.PickerModel(it.countryId.toString(), it.name) }
        router.pushControllerHorizontally(
            PickerController(
                this,
                pickerModels,
                pickerModel,
                R.string.authorization_signUp_countryField
            )
        )
    }

    private fun openCreditCards() {
        // The flag is true only for the trial registration code.
        val controller = IntermediateController(IntermediateAction.AddPaymentCard(regCode == TRIAL_REGISTRATION_CODE))
        router.pushControllerHorizontally(controller)
    }


    // The picked item is sent as is, and kind is ignored. Turning the picker id back into a
    // Country is left to the state.
    override fun onItemPicked(item: PickerController.PickerModel, kind: Any?) {
        machine.transition(Event.ChangedCountry(item))
    }

    private fun getAvailableCountries() {
        loginService.getAvailableCountries().scheduleAsGetRequest()
            .subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                machine.transition(Event.ReceivedCountries(it.countries))
            }
    }

    private fun registerUser(model: SignupModel) {
        loginService.signup(model).scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                {
                    // The success event is sent first, then the token, trial flag and member id
                    // from the same reply are stored in preferences.
                    machine.transition(Event.ReceivedLoginSuccess(it))
                    PreferenceUtils.setToken(context, it.token)
                    PreferenceUtils.setIsTrial(context, it.isTrial)
                    PreferenceUtils.setMemberId(context, it.memberId)
                },
                {
                    // Failures are parsed with Config.moshi into a field error. The state can then
                    // mark the matching input through the formErrors shown by formVerifier.
                    machine.transition(Event.ReceivedError(it.apiFieldError(Config.moshi)))
                })
    }
}

/**
 * Value holder for a mobile number, email and spreadsheet id. Being a data class gives it equality
 * and copy.
 */
data class InputArgs(
    val mobileNumber: String,
    val email: String,
    val spreadSheetId: String
)
