/*
 * Screen for editing a receipt's note and photo, driven by a StateMachine that is seeded from the
 * four constructor arguments. View listeners turn taps and typing into events. A subscription
 * started in postViewCreated draws the photo area on every state and runs one-off commands: save,
 * error dialog or delete warning. Saving uploads a multipart request; on success it passes the
 * server's comment and photo URL to the target controller and goes back, and on failure it feeds
 * the parsed error back into the machine. Adding a photo asks for permissions, opens the camera
 * and turns the file into a ReceivedPhoto event.
 */
package com.selsalix.menupay.function.profile.myReceipts.edit

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.profile.myReceipts.photoView.PhotoViewController
import com.selsalix.menupay.utils.ImageUtils
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.observeOnUiThread
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.showWarningDialog
import com.selsalix.menupay.utils.extensions.simpleLoad
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.MenuPayEditText
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo
import com.trafi.state.StateMachine
import io.reactivex.Single

import javax.inject.Inject

import okhttp3.RequestBody

/**
 * The no-argument primary constructor is the form Conductor uses to recreate a controller; the
 * secondary constructor only fills the delegated properties and the target.
 */
class EditNotePhotoController() : BaseController() {
    @Inject
    lateinit var appService: AppService

    private var receiptId: Long by ControllerDelegatedProperty()
    private var comment: String? by ControllerDelegatedProperty()
    private var photoUrl: String? by ControllerDelegatedProperty()
    private var isEan: Boolean by ControllerDelegatedProperty()

    override var layoutId = R.layout.controller_receipt_edit

    /**
     * The machine is lazy, so it reads the delegated properties on first use rather than at
     * construction, and it is created once per controller instance.
     */
    private val machine by lazy {
        StateMachine<EditNotePhotoState, EditNotePhotoState.Event>(
            EditNotePhotoState(receiptId = receiptId, comment = comment, photoUrl = photoUrl, isEan = isEan)
        )
    }

    constructor(receiptId: Long, comment: String?, photoUrl: String?, isEan: Boolean, target: BaseController?) : this() {
        this.receiptId = receiptId
        this.comment = comment
        this.photoUrl = photoUrl
        this.isEan = isEan
        // A target is optional, but a non-null one that does not implement NoteOrPhotoInterface
        // makes require throw IllegalArgumentException at construction.
        if (target != null) {
            require(target is NoteOrPhotoInterface) { "target must implement NotOrPhotoInterface" }
            // Stored as targetController so saveChanges can hand the saved result back to it.
            targetController = target
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        containerView.findViewById<ImageView>(R.id.editReceiptBack)?.onClick {
            router.handleBack()
        }

        containerView.findViewById<Button>(R.id.editReceiptButton)?.onClick {
            machine.transition(EditNotePhotoState.Event.TappedSaveChanges)
        }

        // Each text change is sent as TypedComment, so the machine always holds the current note
        // text to save.
        containerView.findViewById<MenuPayEditText>(R.id.editReceiptAddNote)?.onTextChanged {
            machine.transition(EditNotePhotoState.Event.TypedComment(it))
        }

        containerView.findViewById<ImageView>(R.id.editReceiptRemovePhoto)?.onClick {
            machine.transition(EditNotePhotoState.Event.TappedRemovePicture)
        }

        containerView.findViewById<LinearLayout>(R.id.editReceiptAddPhoto)?.onClick {
            handleAddPhoto()
        }

        comment?.let {
            containerView.findViewById<MenuPayEditText>(R.id.editReceiptAddNote).setText(it)
        }
    }

    override fun postViewCreated(view: View) {
        // The callback gets the previous and the new state; the photo area is redrawn from scratch
        // on every emission, so each branch sets every view it depends on.
        machine.subscribeWithRx(this) { previousState, newState ->
            showLoading(newState.isLoading)

            when (val photoState = newState.photoState) {
                is EditNotePhotoState.Photo.PhotoNotAvailable -> {
                    // EAN receipts without a photo cannot get one: the add button is hidden and
                    // the warning text is shown instead.
                    if (photoState.isEan) {
                        containerView.findViewById<LinearLayout>(R.id.editReceiptAddPhoto)?.isVisible = false
                        containerView.findViewById<TextView>(R.id.editReceiptEanWarning)?.text =
                            context.getString(R.string.profile_receiptEdit_eanWarning)
                        containerView.findViewById<TextView>(R.id.editReceiptEanWarning)?.isVisible = true
                    } else {
                        containerView.findViewById<LinearLayout>(R.id.editReceiptAddPhoto)?.isVisible = true
                        containerView.findViewById<ImageView>(R.id.editReceiptPhoto)?.visibility = View.INVISIBLE
                    }
                    containerView.findViewById<ImageView>(R.id.editReceiptRemovePhoto)?.isVisible = false
                }
                is EditNotePhotoState.Photo.PhotoAvailable -> {
                    // EAN receipts with a photo keep it, but the remove button stays hidden so it
                    // cannot be deleted.
                    if (photoState.isEan) {
                        containerView.findViewById<ImageView>(R.id.editReceiptRemovePhoto)?.isVisible = false
                        containerView.findViewById<TextView>(R.id.editReceiptEanWarning)?.text =
                            context.getString(R.string.profile_receiptEdit_eanWarning)
                        containerView.findViewById<TextView>(R.id.editReceiptEanWarning)?.isVisible = true
                    } else {
                        containerView.findViewById<ImageView>(R.id.editReceiptRemovePhoto)?.isVisible = true
                    }
                    containerView.findViewById<LinearLayout>(R.id.editReceiptAddPhoto)?.isVisible = false
                    containerView.findViewById<ImageView>(R.id.editReceiptPhoto)?.visibility = View.VISIBLE
                    val photoUri = photoState.photoUri
                    containerView.findViewById<ImageView>(R.id.editReceiptPhoto)?.simpleLoad(photoUri)
                    // The click listener is rebound on every render, so it always opens the
                    // currently shown URI.
                    containerView.findViewById<ImageView>(R.id.editReceiptPhoto)?.onClick {
                        router.pushControllerHorizontally(PhotoViewController(photoUri))
                    }
                }
                null -> {}
            }

            // Commands are only handled once there is a previous state
            if (previousState == null) return@subscribeWithRx

            // A command stays in the state, so handling it only when a previous state exists keeps
            // it from running on the first emission.
            when (val command = newState.command) {
                is EditNotePhotoState.Command.SaveChanges -> {
                    saveChanges(command.receiptId, command.data, command.photoStream)
                }
                is EditNotePhotoState.Command.ShowErrorMessage -> {
                    showErrorDialog(command.message)
                }
                is EditNotePhotoState.Command.ShowDeleteWarningDialog -> {
                    showWarningDialog()
                }
                null -> {}
            }
        }

        // Sent after subscribing, so the subscription sees the state that ViewCreated produces.
        machine.transition(EditNotePhotoState.Event.ViewCreated)
    }

    fun saveChanges(receiptId: Long, data: Map<String, RequestBody>, photoUri: Uri?) {
        // Deferring moves bitmap decoding and part building to subscription time, and anything
        // they throw reaches the error callback below instead of escaping saveChanges.
        Single.defer {
            // A null uri sends no photo part. Otherwise the image is decoded to a bitmap and
            // re-encoded before upload; a failure there is reported like a failed save.
            val photoPart = photoUri?.let {
                ImageUtils.prepareImagePart(ImageUtils.convertUriToBitmap(context, it), context)
            }

            appService.updateReceiptDetails(receiptId, photoPart, data)
                .scheduleAsPostRequest()
        }
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), { receipt ->
                val target = targetController
                // Only a target implementing NoteOrPhotoInterface gets the values returned by the
                // server; the screen closes either way.
                if (target != null && target is NoteOrPhotoInterface) {
                    target.onDataSaved(receipt.comment, receipt.photoUrl)
                }
                router.handleBack()
            }, { error ->
                machine.transition(EditNotePhotoState.Event.ReceivedError(error.apiFieldError(Config.moshi)))
            })
    }

    fun showWarningDialog() {
        // The dialog is skipped while the activity is finishing, so nothing is shown on a window
        // that is going away.
        if (!baseActivity.isFinishing) {
            context.showWarningDialog(
                if (PreferenceUtils.getIsTrial(context)) R.drawable.ic_photo_yellow else R.drawable.ic_photo,
                getString(R.string.profile_changePlan_confirmTitle),
                getString(R.string.profile_receiptEdit_deleteWarning),
                getString(R.string.common_delete)
            ) {
                // Only confirming sends TappedConfirmRemovePicture; dismissing the dialog leaves
                // the photo state unchanged.
                machine.transition(EditNotePhotoState.Event.TappedConfirmRemovePicture)
            }
        }
    }

    private fun handleAddPhoto() {
        // requestEachCombined emits one combined result, whose granted is true only when both
        // camera and storage permission are granted; the subscription ends on DETACH.
        rxPermissions
            .requestEachCombined(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .observeOnUiThread()
            .subscribeWithComposer(bindUntilEvent(ControllerEvent.DETACH)) {
                // A denial does nothing, so the user can tap again to ask once more.
                if (it.granted) startCameraIntent()
            }
    }

    private fun startCameraIntent() {
        RxPaparazzo.single(activity)
            .usingCamera()
            .observeOnUiThread()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
                // Cancelled captures are ignored, and errors are only printed, so a failed capture
                // leaves the state unchanged.
                if (it.resultCode() == Activity.RESULT_OK) {
                    machine.transition(EditNotePhotoState.Event.ReceivedPhoto(Uri.fromFile(it.data().file)))
                }
            }, { it.printStackTrace() })
    }

    /**
     * Implemented by the controller that opened this screen, which receives the saved note and
     * photo URL.
     */
    interface NoteOrPhotoInterface {
        fun onDataSaved(comment: String?, photo: String?)
    }
}
