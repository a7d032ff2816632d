/*
 * Holds the contact-us screen's state as an immutable value and derives each next state in reduce
 * from view and network events. A state can carry one Command for its owner to run, such as
 * fetching contact info, sending the request or opening the picker or dialer. clearCommand resets
 * that command to null. Typing or picking marks a field in correctedErrors, which is kept apart
 * from the formErrors the server returned.
 */
package com.selsalix.menupay.function.login.contactUs

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ContactUsResponse
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.KeyTitlePair
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.api.model.SupportRequest
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.api.model.toKeyTitlePair
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.utils.addCorrectedError
import com.trafi.state.State

/**
 * email and message are private, so the rest of the code sees them only through setupModel and the
 * derived messageLength and underline color.
 */
data class ContactUsState(val command: Command? = null,
                          private val email:String = "",
                          private val message: String = "",
                          val selectedTopic: KeyTitlePair? = null,
                          val workingHours: String = "",
                          val phoneNumber: String = "",
                          private val contactTypes: List<KeyTitlePair> = emptyList(),
                          val isLoading: Boolean = false,
                          val messageLength: Int = 0,
                          val formErrors: List<ValidationError>? = null,
                          val correctedErrors: HashSet<ErrorField> = hashSetOf() ): State<ContactUsState, ContactUsState.Event> {

    /**
     * Inputs to reduce, covering taps and typing from the view and results from the contact-info
     * and send calls.
     */
    sealed class Event {
        object TappedSelectTopic: Event()
        object TappedSend: Event()
        object TappedCall: Event()
        object LoadedContactInfoValidatedView: Event()
        data class TypedEmailText(val newText: String): Event()
        data class TypedMessageText(val newText: String): Event()
        data class FetchedContactInfo(val response: ContactUsResponse): Event()
        data class ReceivedSuccess(val response: SuccessMessage): Event()
        data class ReceivedError(val error: ApiFieldError?): Event()
        data class ChangedTopic(val topic: PickerController.PickerModel?): Event()
    }

    /**
     * Side effects the state asks its owner to perform; reduce never runs them itself.
     */
    sealed class Command {
        data class OpenTopicPick(val types: List<PickerController.PickerModel>, val selectedTopic: PickerController.PickerModel?): Command()
        data class OpenSuccessWindow(val response: SuccessMessage): Command()
        data class OpenDialer(val phoneNumber: String): Command()
        data class SendMessage(val supportRequest: SupportRequest): Command()
        object FetchContactInfo: Command()
        data class SetEmailText(val email: String): Command()
    }

    /**
     * Events that don't name a command keep the current one, so a command stays set until
     * clearCommand. FetchedContactInfo replaces it with SetEmailText only when userMail is
     * non-null, else with null, and it never writes the email field itself. Only TypedEmailText
     * does that. TappedSend leaves isLoading unchanged, while both send results set it to false.
     * TappedCall with a blank phone number returns an unchanged copy.
     */
    override fun reduce(event: Event): ContactUsState =
            when (event) {
                is Event.FetchedContactInfo -> copy(command = event.response.userMail?.let { Command.SetEmailText(it) },
                        contactTypes = event.response.bugTypes,
                        phoneNumber = event.response.phone,
                        workingHours = event.response.workingHours, isLoading = false)
                is Event.TypedEmailText -> copy(email = event.newText, correctedErrors = addCorrectedError(correctedErrors, ErrorField.Email))
                is Event.TypedMessageText -> copy(message = event.newText, messageLength = event.newText.length, correctedErrors = addCorrectedError(correctedErrors, ErrorField.Message))
                is Event.TappedSelectTopic -> copy(command = Command.OpenTopicPick(contactTypes.map { it.pickerModel },
                        selectedTopic?.pickerModel))
                is Event.ChangedTopic -> copy(selectedTopic = event.topic?.toKeyTitlePair(), correctedErrors = addCorrectedError(correctedErrors, ErrorField.BugType))
                is Event.LoadedContactInfoValidatedView -> copy(isLoading = true, command = Command.FetchContactInfo)
                is Event.TappedSend -> copy(command = Command.SendMessage(supportRequest = setupModel()))
                is Event.TappedCall -> if (canCall) copy(command = Command.OpenDialer(phoneNumber = phoneNumber)) else copy()
                is Event.ReceivedSuccess -> copy(isLoading = false, command = Command.OpenSuccessWindow(event.response))
                is Event.ReceivedError -> copy(isLoading = false, formErrors = event.error?.formErrors)
            }

    /**
     * If no topic was picked, bugType is null. If no email was typed or fetched, email is the
     * empty string.
     */
    private fun setupModel() = SupportRequest(message = this.message, bugType = this.selectedTopic?.key, email = this.email)

    /**
     * Picks the color by message length: 0 characters gives Empty, 70 gives AllGood and 71 gives
     * TooLong.
     */
    val messageUnderlineColor: Int
        get() = when {
            message.isEmpty() -> MessageInputStatus.Empty.color()
            message.length in 1..70 -> MessageInputStatus.AllGood.color()
            message.length > 70 -> MessageInputStatus.TooLong.color()
            else -> MessageInputStatus.Empty.color()
        }

    /**
     * Blank counts as no number, so a phone of "  " disables calling just like "".
     */
    val canCall: Boolean
        get() = phoneNumber.isNotBlank()

    override fun clearCommand() = copy(command = null)
}
