/*
 * Drives a screen where the user photographs a code, previews it and then confirms a payment.
 * Button taps and camera results become events sent to a StateMachine seeded with the pre-pay
 * data. The subscription in postViewCreated redraws the photo area on every state. It also carries
 * out the state's command: biometric confirmation, opening the PIN screen, or pushing the payment
 * loading screen.
 */
package com.selsalix.menupay.function.payments.ean

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.view.View

import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.bumptech.glide.Glide
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.PayByEanModel
import com.selsalix.menupay.api.model.PrePayResponse
import com.selsalix.menupay.function.base.BaseActivity
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.payments.loading.PaymentLoading
import com.selsalix.menupay.function.payments.pin.PinController
import com.selsalix.menupay.utils.BiometricUtil
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.observeOnUiThread
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo
import com.trafi.state.StateMachine

import kotlinx.android.synthetic.main.controller_ean_photo.*

class EanPhotoController() : BaseController() {

    // Read by the lazy machine initializer, so it must be assigned before machine is first used.
    private var prePayResponse: PrePayResponse by ControllerDelegatedProperty()

    constructor(prePayResponse: PrePayResponse) : this() {
        this.prePayResponse = prePayResponse
    }

    // Lazy so that prePayResponse is read only on first access, after the secondary constructor
    // has set it.
    val machine: StateMachine<EanPhotoState, EanPhotoState.Event> by lazy {
        StateMachine<EanPhotoState, EanPhotoState.Event>(EanPhotoState(prePayData = prePayResponse))
    }

    override var layoutId: Int = R.layout.controller_ean_photo

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        eanPhotoBack.onClick { router.handleBack() }

        // Adding and retaking share one path, so a retake just sends a new ReceivedPhoto event
        // with the new photo.
        eanPhotoAddPhotoButton.onClick { handleAddPhoto() }
        eanPhotoRetakeButton.onClick { handleAddPhoto() }
        eanPhotoContinueButton.onClick { machine.transition(EanPhotoState.Event.TappedContinue) }
    }

    override fun postViewCreated(view: View) {
        // The callback gets the previous and the new state; the photo views are updated from the
        // new state every time.
        machine.subscribeWithRx(this) { state, newState ->
            if (newState.photoUri != null) {
                eanPhotoPhotoContainer.visibility = View.VISIBLE
                eanPhotoNoPhotoContainer.visibility = View.GONE
                Glide.with(context).load(newState.photoUri).into(eanPhotoImage)
            } else {
                eanPhotoPhotoContainer.visibility = View.GONE
                eanPhotoNoPhotoContainer.visibility = View.VISIBLE
            }
            // Commands run only when a previous state is present; with a null previous state only
            // the photo views change.
            if (state != null) {
                when (val command = newState.command) {
                    null -> {}
                    is EanPhotoState.Command.ShowConfirmation -> {
                        // The stored fingerprint preference chooses the confirmation path. On
                        // biometric success the saved PIN is sent with the event, and on error a
                        // cancel event is sent.
                        if (PreferenceUtils.getFingerprint(context)) {
                            BiometricUtil.showBiometricDialog(activity as BaseActivity,
                                    onError = { machine.transition(EanPhotoState.Event.TappedFingerprintCancel) },
                                    onSuccess = {
                                        machine.transition(EanPhotoState.Event.FingerprintAuthenticationSuccessful(
                                                pinCode = PreferenceUtils.getUserPinCode(context)))
                                    })
                        } else {
                            openPin(command.prePayData, command.photoUri)
                        }
                    }
                    is EanPhotoState.Command.Pay -> payByEan(command.prePayId, command.paymentModel, command.photo)
                    is EanPhotoState.Command.OpenPinCode -> openPin(command.prePayData, command.photo)
                }
            }
        }
    }

    // The PIN screen gets the pre-pay id, the member id and the photo Uri.
    fun openPin(prePayData: PrePayResponse, photo: Uri) {
        router.pushControllerHorizontally(PinController(prePayData.id, prePayData.memberId, photo), PinController.TAG)
    }

    private fun handleAddPhoto() {
        // The combined request emits one result, so the camera opens only when both permissions
        // are granted; a denial does nothing. The subscription ends at DETACH.
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOnUiThread()
                .subscribeWithComposer(bindUntilEvent(ControllerEvent.DETACH)) {
                    if (it.granted) {
                        startCameraIntent()
                    }
                }
    }

    private fun startCameraIntent() {
        // The subscription ends at DESTROY_VIEW, and errors are only printed.
        RxPaparazzo.single(activity)
                .usingCamera()
                .observeOnUiThread()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
                    // A cancelled capture sends no event, so any earlier photo stays in the state.
                    if (it.resultCode() == Activity.RESULT_OK) {
                        machine.transition(EanPhotoState.Event.ReceivedPhoto(Uri.fromFile(it.data().file)))
                    }
                }, {
                    it.printStackTrace()
                })
    }

    fun payByEan(prePayId: Int, paymentModel: PayByEanModel, photo: Uri) {
        // The payment loading screen receives the id, the payment model, the photo and null as its
        // fourth argument.
        router.pushControllerHorizontally(PaymentLoading(prePayId, paymentModel, photo, null))
    }
}
