/*
 * Shows the details of one receipt and drives that screen through a state machine. Taps and view
 * creation are sent in as events, and one subscriber draws each new state and runs the command it
 * carries: fetching the receipt, downloading and saving its PDF, emailing it, opening the edit
 * screen or sending a deeplink. Network results and failures come back as events into the same
 * machine, so every screen update passes through that subscriber. The subscriber is attached
 * before the first event is sent, and commands run only when there is a previous state to compare
 * against.
 */
package com.selsalix.menupay.function.profile.myReceipts.details

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.google.android.material.snackbar.Snackbar
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.ReceiptDetailed
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.profile.myReceipts.edit.EditNotePhotoController
import com.selsalix.menupay.function.profile.myReceipts.photoView.PhotoViewController
import com.selsalix.menupay.utils.Deeplinks
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.formatSecondsToFullDate
import com.selsalix.menupay.utils.extensions.observeOnUiThread
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.simpleLoad
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.io.IOException
import javax.inject.Inject
import okio.buffer
import okio.sink
import retrofit2.Response
import okhttp3.ResponseBody

class MyReceiptDetailsController() : BaseController() {
    @Inject
    lateinit var appService: AppService

    /**
     * Created lazily, so it reads receiptId on first use rather than at construction, after the
     * secondary constructor has stored the id.
     */
    private val machine by lazy { StateMachine(MyReceiptDetailsState(receiptId = receiptId)) }
    override var layoutId = R.layout.controller_my_receipt_details

    /**
     * Kept by ControllerDelegatedProperty rather than in a plain field; the no-arg constructor
     * leaves it for the delegate to supply.
     */
    private var receiptId: Long by ControllerDelegatedProperty()

    /**
     * The primary constructor runs first, then the id is stored. The machine only sees this id if
     * nothing touches it before this line.
     */
    constructor(receiptId: Long) : this() {
        this.receiptId = receiptId
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The title is the string resource followed by " #" and the id, so receipt 42 shows "…
        // #42".
        containerView.findViewById<TextView>(R.id.appBarTitle)
            .text = getString(R.string.profile_receiptList_receiptNumber) + " #" + receiptId
        setClickListeners()
    }

    private fun setClickListeners() {
        containerView.findViewById<ImageView>(R.id.appBarBack).onClick { router.handleBack() }
        // The PDF button goes through the storage permission request rather than sending an event
        // straight to the machine.
        containerView.findViewById<TextView>(R.id.myReceiptsDetailsPdf)
            .onClick { askPermissionForPdf() }
        containerView.findViewById<TextView>(R.id.myReceiptsDetailsEmail)
            .onClick { machine.transition(MyReceiptDetailsState.Event.TappedSendEmail) }
        containerView.findViewById<TextView>(R.id.myReceiptsDetailsEdit)
            .setOnClickListener { machine.transition(MyReceiptDetailsState.Event.TappedEditReceipt) }
        containerView.findViewById<TextView>(R.id.myReceiptsDetailsSendAcubiz)
            .onClick { machine.transition(MyReceiptDetailsState.Event.TappedSendAcubiz) }
    }

    override fun postViewCreated(view: View) {
        // Runs for every new state. old can be null, which the checks below rely on.
        machine.subscribeWithRx(this) { old, new ->
            new.receipt?.let { receipt ->
                containerView.findViewById<TextView?>(R.id.myReceiptsDetailsSendAcubiz)
                    ?.isVisible = receipt.isAcubizEnabled
            }
            // The content stays hidden until a receipt is present, while showLoading reflects
            // isLoading.
            containerView.findViewById<LinearLayout?>(R.id.myReceiptsDetailsContent)
                ?.isVisible = new.receipt != null
            showLoading(new.isLoading)

            // The views are rebound only when the receipt itself changes, so loading or command
            // changes do not redraw them.
            if (old?.receipt != new.receipt && new.receipt != null) {
                showReceipt(new.receipt!!)
            }

            // Commands are skipped when there is no previous state.
            if (old != null) {
                when (val command = new.command) {
                    is MyReceiptDetailsState.Command.FetchReceipt -> getReceipt(command.receiptId)
                    is MyReceiptDetailsState.Command.ShowErrorMessage -> command.message?.let { showErrorDialog(it) }
                    is MyReceiptDetailsState.Command.DownloadPdf -> downloadPdf(receiptId)
                    is MyReceiptDetailsState.Command.ShowOpenPdf -> showSnackbar(command.pdf)
                    is MyReceiptDetailsState.Command.SendEmail -> sendEmail(receiptId)
                    is MyReceiptDetailsState.Command.OpenEdit -> router.pushControllerHorizontally(EditNotePhotoController(receiptId, command.comment, command.photoUrl, command.isEan, null))
                    is MyReceiptDetailsState.Command.ShowEmailSuccess -> Snackbar.make(containerView.findViewById<CoordinatorLayout>(R.id.myReceiptDetailsRoot), R.string.profile_receiptList_email_sent, Snackbar.LENGTH_LONG).show()
                    is MyReceiptDetailsState.Command.SendDeeplinkToAcubiz -> Deeplinks.sendReceiptToAcubiz(baseActivity, command.transactionId, command.totalAmount, command.amountBeforeDiscount, command.discountAmount, command.currencySign, command.date, command.imageUrl)
                    // A state with no command needs no action.
                    null -> {}
                }
            }
        }

        // This is sent after the subscription, so the subscriber sees the state it produces.
        machine.transition(MyReceiptDetailsState.Event.ViewCreated)
    }

    // region Fetch Details

    private fun getReceipt(receiptId: Long) {
        // Success and failure both become events. The binding to DESTROY_VIEW stops transitions
        // once the view is gone.
        appService.getUserReceipt(receiptId)
            .scheduleAsGetRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                { machine.transition(MyReceiptDetailsState.Event.ReceivedReceipt(it)) },
                { error -> machine.transition(MyReceiptDetailsState.Event.ReceivedError(error.apiFieldError(Config.moshi))) }
            )
    }

    private fun showReceipt(receipt: ReceiptDetailed) {
        containerView.findViewById<ReceiptDetailsView?>(R.id.myReceiptDetailsBillView)
            ?.setReceipt(receipt.billAttributes, receipt.bonusAttributes, receipt.paidWith, receipt.totalPaid)
        containerView.findViewById<TextView?>(R.id.myReceiptsDetailsRestaurantName)?.text = receipt.title
        // CVR and address are only written when present; otherwise the text from the layout stays.
        receipt.cvrNumber?.apply { containerView.findViewById<TextView?>(R.id.myReceiptsDetailsCVR)?.text = "CVR $this" }
        receipt.address?.apply { containerView.findViewById<TextView?>(R.id.myReceiptsDetailsAddress)?.text = this }
        containerView.findViewById<TextView?>(R.id.myReceiptsDetailsDate)?.text = receipt.date.formatSecondsToFullDate()
        // A null or blank comment hides the note body; otherwise the text is set and shown.
        if (receipt.comment.isNullOrBlank()) containerView.findViewById<TextView?>(R.id.myReceiptsDetailsNoteBody)?.isVisible = false
        else {
            containerView.findViewById<TextView?>(R.id.myReceiptsDetailsNoteBody)?.text = receipt.comment
            containerView.findViewById<TextView?>(R.id.myReceiptsDetailsNoteBody)?.isVisible = true
        }

        if (receipt.photoUrl != null) {
            // With a photo, tapping it opens the full view, and the image is loaded and shown;
            // without one, the image view is hidden.
            containerView.findViewById<ImageView?>(R.id.myReceiptsDetailsNotePhoto)?.setOnClickListener { router.pushControllerHorizontally(PhotoViewController(receipt.photoUrl)) }
            containerView.findViewById<ImageView?>(R.id.myReceiptsDetailsNotePhoto)?.simpleLoad(receipt.photoUrl)
            containerView.findViewById<ImageView?>(R.id.myReceiptsDetailsNotePhoto)?.isVisible = true
        } else containerView.findViewById<ImageView?>(R.id.myReceiptsDetailsNotePhoto)?.isVisible = false
    }

    // endregion

    // region Download PDF

    private fun askPermissionForPdf() {
        // Only a granted result sends RequestedDownloadPdf; a denial does nothing. The request is
        // bound to DETACH.
        rxPermissions
            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .observeOnUiThread()
            .subscribeWithComposer(bindUntilEvent(ControllerEvent.DETACH)) { if (it.granted) machine.transition(MyReceiptDetailsState.Event.RequestedDownloadPdf) }
    }

    private fun downloadPdf(receiptId: Long) {
        // Saving happens inside the same chain, so a write failure reaches the same error handler
        // and becomes ReceivedError.
        appService.getUserReceiptPdf(receiptId)
            .flatMap { savePdf(it) }
            .scheduleAsGetRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                { machine.transition(MyReceiptDetailsState.Event.ReceivedPfd(it)) },
                { err -> machine.transition(MyReceiptDetailsState.Event.ReceivedError(err.apiFieldError(Config.moshi))) }
            )
    }

    private fun showSnackbar(pdf: File) {
        Snackbar.make(containerView.findViewById<CoordinatorLayout>(R.id.myReceiptDetailsRoot), R.string.profile_receiptList_downloaded, Snackbar.LENGTH_LONG)
            .setAction(R.string.common_open) {
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws.
                val uri: Uri = FileProvider.getUriForFile(context, "com.menucard.dk.fileprovider", pdf.absoluteFile)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "application/pdf")
                // The read grant lets the chosen viewer open the content URI.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
                val chooser = Intent.createChooser(intent, getString(R.string.common_open))

                // If starting the chooser throws, a toast is shown instead.
                try {
                    startActivity(chooser)
                } catch (e: Exception) {
                    Toast.makeText(context, context.getText(R.string.profile_receiptList_pdf_error), Toast.LENGTH_LONG).show()
                }
            }
            .show()
    }

    /**
     * Save PDF to phone
     */
    private fun savePdf(response: Response<ResponseBody>) =
        Single.create<File> {
            try {
                // The header prefix and the trailing quote are stripped: attachment;
                // filename="r.pdf" gives r.pdf. Without the header, receipt 42 gives 42.pdf.
                val fileName = response.headers()["Content-Disposition"]?.replace("attachment; filename=\"", "")?.removeSuffix("\"") ?: "$receiptId.pdf"
                val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                // Only the last path segment is kept, so "../x.pdf" becomes x.pdf. A blank name,
                // "." or ".." falls back to the id name.
                val name = File(fileName).name.takeUnless { it.isBlank() || it == "." || it == ".." } ?: "$receiptId.pdf"
                val pdf = File(path, name)
                // Okio opens the sink without append, so an existing file of the same name is
                // overwritten.
                val sink = pdf.sink().buffer()
                // writeAll reads the whole body into the file. The sink is closed whether or not
                // the write succeeds, and a partially written file is removed.
                try {
                    sink.use { s -> s.writeAll(response.body()!!.source()) }
                } catch (e: IOException) {
                    pdf.delete()
                    throw e
                }
                // Success is reported only after the whole body has been written and the sink
                // closed.
                it.onSuccess(pdf)
            } catch (err: IOException) {
                // An IOException from the path lookup, the sink opening or the write ends the
                // Single with that error.
                err.printStackTrace()
                it.onError(err)
            }
        }

    // endregion

    // region Email

    private fun sendEmail(receiptId: Long) {
        // A completed request sends EmailSent and a failure sends ReceivedError. Both are dropped
        // after DESTROY_VIEW.
        appService.sendUserReceiptViaEmail(receiptId)
            .scheduleAsPostRequest()
            .subscribeWithComposerError(
                bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW),
                { machine.transition(MyReceiptDetailsState.Event.EmailSent) },
                { err -> machine.transition(MyReceiptDetailsState.Event.ReceivedError(err.apiFieldError(Config.moshi))) }
            )
    }

    // endregion
}
