/*
 * Shows the user's profile details, lets them be edited and saves them. Every input listener turns
 * a change into an event on a StateMachine of ProfileDetailsState. The machine's subscriber
 * redraws the view from each new state and runs whichever command that state carries: fetch
 * details, save them, open the country picker or show the email message. Network results come back
 * as events, so every state change passes through the machine. onViewCreated wires the listeners
 * and starts the country request. postViewCreated then subscribes and only afterwards sends
 * ViewCreated. A country chosen in the pushed picker returns through onItemPicked.
 */
package com.selsalix.menupay.function.settings.profileDetails

import android.view.View

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.Country
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.UserDetails
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.showErrorDialog
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine

import io.reactivex.Completable

import javax.inject.Inject

import kotlinx.android.synthetic.main.controller_profile_details.*

class ProfileDetailsController : BaseController(), PickerController.PickerInterface {

    // Must be injected before onViewCreated runs, because getAvailableCountries reads it there and
    // a lateinit property throws if it is read unset.
    @Inject
    lateinit var appService: AppService

    override var layoutId: Int = R.layout.controller_profile_details
    // Conductor keeps the view while the controller is detached, so typed input survives when the
    // country picker is pushed over this screen.
    override val initialRetainViewMode: Controller.RetainViewMode =
        Controller.RetainViewMode.RETAIN_DETACH

    // Created on first access and held by the controller, not the view, so its state outlives a
    // recreated view.
    val machine: StateMachine<ProfileDetailsState, ProfileDetailsState.Event> by lazy {
        StateMachine(ProfileDetailsState())
    }

    // Built in onViewCreated because the synthetic field references resolve only once the view
    // exists, and each new view needs its own. Each pair
    // ties an input to the API error field whose message it shows.
    private lateinit var formVerifier: FormVerifier

    private fun createFormVerifier(): FormVerifier {
        return FormVerifier(
            listOf(
            profileDetailsName to ErrorField.Name,
            profileDetailsSurname to ErrorField.Surname,
            profileDetailsAdditionalEmail to ErrorField.AdditionalEmail,
            profileDetailsCity to ErrorField.City,
            profileDetailsPhoneNumber to ErrorField.PhoneNumber,
            profileDetailsZip to ErrorField.ZipCode,
            profileDetailsEmployeeNumber to ErrorField.EmployeeNumber,
            profileDetailsDepartmentNumber to ErrorField.DepartmentNumber,
            profileDetailsCprNumber to ErrorField.CprNumber,
            profileDetailsCompanyName to ErrorField.CompanyName
        ))
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Built before postViewCreated subscribes, since the subscriber calls showVerifications on
        // it with every state.
        formVerifier = createFormVerifier()
        appBarBack.onClick { router.handleBack() }
        appBarTitle.setText(R.string.settings_profileDetails_titile)

        profileDetailsCountry.onClick {
            machine.transition(ProfileDetailsState.Event.TappedCountry)
        }
        profileDetailsName.onTextChanged {
            machine.transition(ProfileDetailsState.Event.TypedName(it))
        }
        profileDetailsSurname.onTextChanged {
            machine.transition(ProfileDetailsState.Event.TypedSurname(it))
        }
        // The email field has both a click listener and a text listener; each sends its own event,
        // and the state decides what follows from each.
        profileDetailsEmail.onClick {
            machine.transition(ProfileDetailsState.Event.TappedEmail)
        }
        profileDetailsEmail.onTextChanged {
            machine.transition(ProfileDetailsState.Event.TypedEmail(it))
        }

        profileDetailsBusinessReceipts.onCheckedChange {
            machine.transition(ProfileDetailsState.Event.TappedEmailBusiness(it))
        }
        profileDetailsPrivateReceipts.onCheckedChange {
            machine.transition(ProfileDetailsState.Event.TappedEmailPrivate(it))
        }

        profileDetailsAdditionalEmail.onTextChanged {
            machine.transition(ProfileDetailsState.Event.TypedAdditionalEmail(it))
        }
        profileDetailsAdditionalPrivateReceipts.onCheckedChange {
            machine.transition(ProfileDetailsState.Event.TappedAdditionalEmailPrivate(it))
        }
        profileDetailsAdditionalBusinessReceipts.onCheckedChange {
            machine.transition(ProfileDetailsState.Event.TappedAdditionalEmailBusiness(it))
        }

        profileDetailsPhoneNumber.onTextChanged {
            machine.transition(ProfileDetailsState.Event.TypedPhone(it))
        }
        profileDetailsCity.onTextChanged {
            machine.transition(ProfileDetailsState.Event.TypedCity(it))
        }
        profileDetailsCompanyName.onTextChanged {
            machine.transition(ProfileDetailsState.Event.TypedCompanyName(it))
        }
        profileDetailsCprNumber.onTextChanged {
            machine.transition(ProfileDetailsState.Event.TypedCprNumber(it))
        }
        // The CPR input is shown read-only: setUpView may reveal and fill it, but nothing in this
        // class enables it again.
        profileDetailsCprNumber.disable()
        profileDetailsDepartmentNumber.onTextChanged {
            machine.transition(ProfileDetailsState.Event.TypedDepartmentNumber(it))
        }
        profileDetailsEmployeeNumber.onTextChanged {
            machine.transition(ProfileDetailsState.Event.TypedEmployeeNumber(it))
        }
        profileDetailsZip.onTextChanged {
            machine.transition(ProfileDetailsState.Event.TypedZip(it))
        }


        profileDetailsSaveButton.onClick {
            machine.transition(ProfileDetailsState.Event.TappedSave)
        }
        // Requested on every new view and outside the machine's command flow; the list enters the
        // state only through ReceivedCountries.
        getAvailableCountries()
    }

    override fun postViewCreated(view: View) {
        // The callback receives the previous state, which is null on the first emission, and the
        // new one.
        machine.subscribeWithRx(this) { old, newModel ->
            /* init view */
            profileDetailsSaveButton.showLoading(newModel.isLoading)
            // Refills the inputs only when userDetails differs by equals, so ordinary edits do not
            // overwrite the text being typed. For example, old null and new holding fetched
            // details fills every field once.
            if (old?.userDetails != newModel.userDetails) newModel.userDetails?.let { setUpView(it) }
            // Set from the state on every emission, so a newly picked country shows at once even
            // before any details arrive.
            profileDetailsCountry.setText(newModel.country?.name)
            formVerifier.showVerifications(newModel.errors, newModel.correctedErrors)


            // The first emission only draws the view and runs no command; ViewCreated, sent just
            // below, produces the next emission, whose command is acted on.
            if (old == null) return@subscribeWithRx
            when (val command = newModel.command) {
                is ProfileDetailsState.Command.FetchUserDetails -> {
                    getUserDetails()
                }
                is ProfileDetailsState.Command.SaveUserDetails -> {
                    saveUserDetails(command.newDetails)
                }
                is ProfileDetailsState.Command.OpenCountries -> {
                    openCountries(command.countries, command.selected)
                }
                ProfileDetailsState.Command.ShowEmailMessage -> {
                    context.showErrorDialog(
                        getString(R.string.email_notification_description)
                    ) {}
                }
                else -> {}
            }
        }
        // Must come after the subscription so that the subscriber sees the state this event
        // produces, including any FetchUserDetails command it carries.
        machine.transition(ProfileDetailsState.Event.ViewCreated)
    }

    // Countries and the current selection are mapped the same way: id from countryId as a string,
    // title from name. This lets the picker match the selected entry against the list. Passing
    // this makes onItemPicked the callback.
    private fun openCountries(countries: List<Country>, selected: Country?) {
        router.pushControllerHorizontally(
            PickerController(
        this,
                items = countries
            .map { PickerController.PickerModel(id = it.countryId.toString(), title = it.name) },
                selected = selected?.let {
                    PickerController.PickerModel(id = it.countryId.toString(), title = it.name)
                },
                titleRes = R.string.authorization_signUp_countryField))
    }

    // kind is ignored, since this controller opens only one picker; the chosen model is handed to
    // the machine as ChangedCountry.
    override fun onItemPicked(item: PickerController.PickerModel, kind: Any?) {
        machine.transition(ProfileDetailsState.Event.ChangedCountry(item))
    }

    // Success leaves the screen with handleBack. Failure is parsed into field errors with
    // Config.moshi and sent as ReceivedError, which reaches formVerifier through the subscriber.
    // Binding until DESTROY_VIEW drops a result that arrives after the view is gone.
    private fun saveUserDetails(newDetails: UserDetails) {
        appService.setUserDetails(newDetails)
            .scheduleAsPostRequest()
            .subscribeWithComposerError(
                bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW),
                { router.handleBack() },
                { machine.transition(ProfileDetailsState.Event.ReceivedError(it.apiFieldError(Config.moshi))) }
            )
    }

    // The four optional fields are only ever made visible here and never hidden again, so once a
    // value arrives a field stays shown for the life of the view. A null value leaves the field's
    // visibility as the layout set it.
    private fun setUpView(userDetails: UserDetails) {
        profileDetailsName.setText(userDetails.name)
        profileDetailsSurname.setText(userDetails.surname)
        profileDetailsEmail.setText(userDetails.email)
        profileDetailsBusinessReceipts.setChecked(userDetails.emailPreferences.sendBusiness)
        profileDetailsPrivateReceipts.setChecked(userDetails.emailPreferences.sendPrivate)
        profileDetailsAdditionalEmail.setText(userDetails.additionalEmail)
        profileDetailsAdditionalBusinessReceipts.setChecked(userDetails.additionalEmailPreferences.sendBusiness)
        profileDetailsAdditionalPrivateReceipts.setChecked(userDetails.additionalEmailPreferences.sendPrivate)
        profileDetailsPhoneNumber.setText(userDetails.phoneNumber)
        profileDetailsCity.setText(userDetails.city)
        profileDetailsZip.setText(userDetails.zipCode)
        profileDetailsCountry.setText(userDetails.country.name)
        userDetails.companyName?.let {
            profileDetailsCompanyName.visibility = View.VISIBLE
            profileDetailsCompanyName.setText(it)
        }
        userDetails.cprNumber?.let {
            profileDetailsCprNumber.visibility = View.VISIBLE
            profileDetailsCprNumber.setText(it)
        }
        userDetails.departmentNumber?.let {
            profileDetailsDepartmentNumber.visibility = View.VISIBLE
            profileDetailsDepartmentNumber.setText(it)
        }
        userDetails.employeeNumber?.let {
            profileDetailsEmployeeNumber.visibility = View.VISIBLE
            profileDetailsEmployeeNumber.setText(it)
        }
    }

    // Both outcomes go back into the machine: ReceivedUserDetails on success, ReceivedError with
    // the parsed field errors on failure. The request stops delivering once the view is destroyed.
    private fun getUserDetails() {
        appService.getUserDetails().scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
                machine.transition(ProfileDetailsState.Event.ReceivedUserDetails(it))
            }, {
                machine.transition(ProfileDetailsState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
            })
    }

    // Only a successful response is mapped to an event here; this call supplies no failure
    // callback.
    private fun getAvailableCountries() {
        appService.getAvailableCountries().scheduleAsGetRequest()
            .subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                machine.transition(ProfileDetailsState.Event.ReceivedCountries(it.countries))
            }
    }
}
