/*
 * Runs the contact-us screen as a Conductor controller that turns typing, taps, topic picks and
 * network results into events for a StateMachine of ContactUsState, then draws each emitted state
 * back onto the views. A state may carry a command, which the controller carries out: opening the
 * topic picker, posting the support request, fetching contact info, opening the dialer, filling in
 * the email, or swapping itself for a success screen. Listeners and the form verifier are set up
 * in onViewCreated. The state subscription starts in postViewCreated, which then sends
 * LoadedContactInfoValidatedView. Both network calls are bound to end when the view is destroyed.
 */
package com.selsalix.menupay.function.login.contactUs

import android.content.Intent
import android.net.Uri
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.api.model.SupportRequest
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.login.SuccessController
import com.selsalix.menupay.function.login.contactUs.ContactUsState.Event.*
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.replaceTopControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_contact_us.*

class ContactUsController() : BaseController(), PickerController.PickerInterface {

    // Stores the tag, which is read only when the success screen is built, where it is passed on
    // to SuccessController.
    constructor(tag: String?) : this() {
        this.tag = tag
    }

    @Inject
    lateinit var appService: AppService

    // RETAIN_DETACH keeps the view while the picker is pushed on top, so typed text survives the
    // round trip.
    override val initialRetainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    override var layoutId = R.layout.controller_contact_us

    private var tag: String? by ControllerDelegatedProperty()

    // Lazy and held by the controller rather than the view, so the form state lasts for the life
    // of this instance.
    private val machine: StateMachine<ContactUsState, ContactUsState.Event> by lazy {
        StateMachine(ContactUsState())
    }

    // Built in onViewCreated because the synthetic view references exist only once the view is
    // inflated, and rebuilt for each new view; it must not be touched before onViewCreated.
    private lateinit var formVerifier: FormVerifier

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Pairs each input with the ErrorField key used for its errors, so showVerifications can
        // mark the matching field.
        formVerifier = FormVerifier(
            listOf(
                contactUsEmail to ErrorField.Email,
                contactUsTopic to ErrorField.BugType,
                contactUsMessage to ErrorField.Message
            )
        )

        appBarBack.onClick { router.handleBack() }
        appBarTitle.setText(R.string.contact_title)

        contactUsSendButton.onClick { machine.transition(TappedSend) }
        contactUsCallButton.onClick { machine.transition(TappedCall) }
        contactUsTopic.onClick { machine.transition(TappedSelectTopic) }

        // Shows a count of zero until postViewCreated renders the first state.
        contactUsMsgSymbolCountTextView.text = resources?.getString(R.string.contact_message_length, "0")

        contactUsEmail.onTextChanged { machine.transition(TypedEmailText(it)) }
        contactUsMessage.onTextChanged { machine.transition(TypedMessageText(it)) }
    }

    override fun postViewCreated(view: View) {
        super.postViewCreated(view)

        // Redraws every view from the new state alone, so each emission fully sets the fields,
        // button and counter.
        machine.subscribeWithRx(this) { old, new ->

            formVerifier.showVerifications(new.formErrors, new.correctedErrors)

            contactUsTopic.setText(new.selectedTopic?.title)

            contactUsCallButton.isEnabled = new.canCall
            contactUsPhoneInfo.text =
                resources?.getString(R.string.contact_phone_description, new.workingHours, new.phoneNumber)

            contactUsMsgSymbolCountTextView.text =
                resources?.getString(R.string.contact_message_length, "${new.messageLength}")

            contactUsMessage.setUnderlineColor(new.messageUnderlineColor)

            // Commands are only executed on real transitions, not on the initial emission
            if (old != null)
                // A state with a null command only redraws the views.
                when (val cmd = new.command) {
                    is ContactUsState.Command.OpenTopicPick -> openTopicPick(cmd.types, cmd.selectedTopic)
                    is ContactUsState.Command.SendMessage -> postContact(cmd.supportRequest)
                    is ContactUsState.Command.FetchContactInfo -> getContactInfo()
                    is ContactUsState.Command.OpenSuccessWindow -> openSuccessWindow(cmd.response)
                    is ContactUsState.Command.OpenDialer -> openDialer(cmd.phoneNumber)
                    is ContactUsState.Command.SetEmailText -> contactUsEmail.setText(cmd.email)
                    null -> {}
                }

            // Toggles the send button's loading indicator on each state.
            contactUsSendButton.showLoading(new.isLoading)
        }

        // Sent after the subscription exists, so the state it produces has a non-null old state
        // and its command runs.
        machine.transition(LoadedContactInfoValidatedView)
    }

    private fun openTopicPick(types: List<PickerController.PickerModel>, selectedTopic: PickerController.PickerModel?) {
        router.pushControllerHorizontally(
            PickerController(this, types, selectedTopic, R.string.general_type)
        )
    }

    private fun openSuccessWindow(message: SuccessMessage) {
        router.replaceTopControllerHorizontally(
            SuccessController(
                this,
                message,
                SuccessController.ButtonAction.GoBack,
                tag
            )
        )
    }

    private fun openDialer(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
        // place the call.
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    // The kind argument is ignored because this controller only opens the topic picker.
    override fun onItemPicked(item: PickerController.PickerModel, kind: Any?) {
        machine.transition(ChangedTopic(item))
    }

    private fun postContact(supportRequest: SupportRequest) {
        // On success, only the response's success message goes to the machine. On failure, the
        // error is parsed with Moshi into field errors for ReceivedError. Binding to DESTROY_VIEW
        // stops results from arriving after the view is gone.
        appService.postContactUs(supportRequest)
            .scheduleAsPostRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                {
                    machine.transition(ReceivedSuccess(it.success))
                },
                {
                    machine.transition(ReceivedError(it.apiFieldError(Config.moshi)))
                })
    }

    private fun getContactInfo() {
        appService.getContactInfo()
            .scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                {
                    // Passes the whole contact-info response to the machine, which fills in the
                    // phone number, hours and whether calling is enabled.
                    machine.transition(FetchedContactInfo(it))
                },
                {
                    machine.transition(ReceivedError(it.apiFieldError(Config.moshi)))
                })
    }
}
