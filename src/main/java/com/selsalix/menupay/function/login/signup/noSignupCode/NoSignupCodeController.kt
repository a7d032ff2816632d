/*
 * Runs a sign-up request screen for users who have no sign-up code, driven by a StateMachine over
 * NoSignupCodeState. Each text change or tap becomes an event. Each new state redraws the field
 * errors, the chosen type and the loading button, then runs the one-off side effect named by its
 * command. On view creation the screen fills in any supplied email, fetches the code types from
 * LoginService, and wires every input to its event. Network results return as ReceivedTypes,
 * ReceivedSuccess or ReceivedError events. A Send command posts the request, while success and
 * type selection push SuccessController or PickerController, whose picked item comes back through
 * onItemPicked.
 */
package com.selsalix.menupay.function.login.signup.noSignupCode

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.LoginService
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.KeyTitlePair
import com.selsalix.menupay.api.model.RegCodeRequestModel
import com.selsalix.menupay.api.model.RegCodeTypeResponse
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.login.SuccessController
import com.selsalix.menupay.function.login.signup.noSignupCode.NoSignupCodeState.Command
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.utils.ComunicationsUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.VerifiableInput
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_no_signup_code.*
import javax.inject.Inject

class NoSignupCodeController() : BaseController(), PickerController.PickerInterface {

    /**
     * Email defaults to null, in which case setEmail leaves the email field empty and editable.
     */
    constructor(email: String? = null) : this() {
        this.email = email
    }

    /**
     * Lazy, so the machine is built on first use and then shared by the subscription, the
     * listeners and the network callbacks for the controller's lifetime.
     */
    private val machine by lazy {
        StateMachine(NoSignupCodeState())
    }

    // Kept in the controller args so it survives controller recreation
    private var email: String? by ControllerDelegatedProperty()

    @Inject
    lateinit var loginService: LoginService

    override var layoutId = R.layout.controller_no_signup_code

    override val initialRetainViewMode: Controller.RetainViewMode
        get() = Controller.RetainViewMode.RETAIN_DETACH


    override fun postViewCreated(view: View) {
        super.onAttach(view)
        // The callback receives the previous and the new state; the field rendering above the old
        // check runs on every emission, including the first, where old is null.
        machine.subscribeWithRx(this, { old, new ->
            if (new.getError(ErrorField.Email) is VerifiableInput.Error.NonCorrectedError) {
                noCodeEmail.enable()
            }
            noCodeType.setText(new.selectedType?.title)
            noCodeName.setError(new.getError(ErrorField.Name))
            noCodeSurname.setError(new.getError(ErrorField.Surname))
            noCodeEmail.setError(new.getError(ErrorField.Email))
            noCodePhone.setError(new.getError(ErrorField.PhoneNumber))
            noCodeCompanyName.setError(new.getError(ErrorField.CompanyName))
            noCodeType.setError(new.getError(ErrorField.Type))
            noCodeComment.setError(new.getError(ErrorField.Comment))
            // Commands and the loading indicator are handled only when a previous state exists, so
            // the first emission draws errors without running a command such as SendRequest.
            old?.let {
                val command = new.command
                when (command) {
                    is Command.ShowErrorMessage -> command.message?.let { it1 -> showErrorDialog(it1) }
                    is Command.SendRequest -> sendRequest(command.codeRequestModel)
                    is Command.ShowSuccess -> openSuccess(command.response)
                    is Command.CallNumber -> ComunicationsUtils.actionDial(command.number, context)
                    is Command.OpenEmail -> ComunicationsUtils.actionSend(command.email, context)
                    is Command.OpenTypes -> openTypes(command.types, command.currentType)
                    // A state with no command triggers no side effect.
                    null -> {}
                }
                noCodeSendButton.showLoading(new.isLoading)
            }
        })
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The email is pushed into the machine as a TypedEmail event directly, so the state holds
        // it even though the user never typed it.
        setEmail()
        // Types are fetched on every view creation, and the result reaches the state via
        // ReceivedTypes, from which the OpenTypes command later takes its list.
        getCodeTypes()
        appBarBack.onClick { router.handleBack() }
        noCodeName.onTextChanged {
            machine.transition(NoSignupCodeState.Event.TypedName(it))
        }
        noCodeSurname.onTextChanged {
            machine.transition(NoSignupCodeState.Event.TypedSurname(it))
        }
        noCodeEmail.onTextChanged {
            machine.transition(NoSignupCodeState.Event.TypedEmail(it))
        }
        noCodePhone.onTextChanged {
            machine.transition(NoSignupCodeState.Event.TypedPhone(it))
        }
        noCodeCompanyName.onTextChanged {
            machine.transition(NoSignupCodeState.Event.TypedCompanyName(it))
        }
        noCodeComment.onTextChanged {
            machine.transition(NoSignupCodeState.Event.TypedComment(it))
        }
        noCodeSendButton.onClick {
            machine.transition(NoSignupCodeState.Event.TappedSend)
        }
        noCodeType.onClick {
            machine.transition(NoSignupCodeState.Event.TappedType)
        }
    }

    private fun setEmail() {
        email?.let { editableEmail ->
            if (editableEmail.isNotEmpty()) {
                noCodeEmail.setTextDisable(editableEmail)
                machine.transition(NoSignupCodeState.Event.TypedEmail(editableEmail))
            }
        }
    }

    /**
     * The kind argument is ignored; every pick is treated as a code type selection.
     */
    override fun onItemPicked(item: PickerController.PickerModel, kind: Any?) {
        machine.transition(NoSignupCodeState.Event.SelectedType(item))
    }

    private fun getCodeTypes() {
        // Binding until DESTROY_VIEW stops the result from reaching the machine after the view is
        // gone. Errors are parsed into field errors with Config.moshi before becoming
        // ReceivedError.
        loginService.getRegCodeTypes().scheduleAsGetRequest().subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
            machine.transition(NoSignupCodeState.Event.ReceivedTypes(it))
        }, {
            machine.transition(NoSignupCodeState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
        })
    }

    private fun sendRequest(codeRequestModel: RegCodeRequestModel) {
        loginService.regCodeRequest(codeRequestModel).scheduleAsGetRequest().subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
            // A response whose success is null sends no event, so the state is not told the
            // request finished.
            it.success?.let { it1 ->
                machine.transition(NoSignupCodeState.Event.ReceivedSuccess(it1))
            }
        }, {
            machine.transition(NoSignupCodeState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
        })
    }

    private fun openSuccess(messageData: SuccessMessage) {
        // The success screen receives this controller and SignupCodeController.TAG along with the
        // GoBack action.
        router.pushControllerHorizontally(
            SuccessController(
                this,
                messageData,
                SuccessController.ButtonAction.GoBack,
                SignupCodeController.TAG
            )
        )
    }

    /**
     * Each returned type is shown through its pickerModel, and the current selection, if any, is
     * preselected. The picked item returns through onItemPicked because this controller is passed
     * as the picker's PickerInterface.
     */
    private fun openTypes(types: RegCodeTypeResponse, selectedType: KeyTitlePair?) {
        router.pushControllerHorizontally(
            PickerController(
                this,
                types.types.map { it.pickerModel },
                selectedType?.pickerModel,
                R.string.general_type
            )
        )
    }

}
