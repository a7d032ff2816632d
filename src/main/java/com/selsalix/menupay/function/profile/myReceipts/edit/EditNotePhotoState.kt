/*
 * Keeps the editable comment and photo of one receipt, and reduce maps each UI event to a new
 * immutable copy. One-shot effects, namely the delete dialog, an error message or the save
 * request, travel in command, which the caller reads and then drops with clearCommand. The photo
 * comes from a stored photoUrl, a newly picked photoFileUri and the photoRemoved flag, and
 * ViewCreated resolves these into photoState.
 */
package com.selsalix.menupay.function.profile.myReceipts.edit

import android.net.Uri
import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.utils.extensions.toInt
import com.trafi.state.State
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * receiptId and isEan have no defaults, so every state must be built with them; isEan is copied
 * into each Photo value.
 */
data class EditNotePhotoState(
    val command: Command? = null,
    val photoState: Photo? = null,
    val receiptId: Long,
    val comment: String?,
    val photoUrl: String?,
    val photoRemoved: Boolean = false,
    val photoFileUri: Uri? = null,
    val isEan: Boolean,
    val isLoading: Boolean = false
) : State<EditNotePhotoState, EditNotePhotoState.Event> {

    sealed class Photo {
        data class PhotoAvailable(
            val photoUri: String,
            val isEan: Boolean,
        ) : Photo()

        data class PhotoNotAvailable(val isEan: Boolean) : Photo()
    }

    sealed class Event {
        object TappedRemovePicture : Event()
        object TappedConfirmRemovePicture : Event()
        data class TypedComment(val comment: String?) : Event()
        object TappedSaveChanges : Event()
        data class ReceivedPhoto(val photoFileUri: Uri) : Event()
        data class ReceivedError(val apiFieldError: ApiFieldError?) : Event()
        object ViewCreated : Event()
    }

    sealed class Command {
        object ShowDeleteWarningDialog : Command()
        data class SaveChanges(
            val receiptId: Long,
            val data: Map<String, RequestBody>,
            val photoStream: Uri?
        ) : Command()

        data class ShowErrorMessage(val message: String) : Command()
    }

    /**
     * A received photo resets photoRemoved so a later save does not ask to delete the image; a
     * ReceivedError lacking a message leaves command null but still clears isLoading.
     */
    override fun reduce(event: Event): EditNotePhotoState {
        return when (event) {
            // Only asks for confirmation; the photo fields stay unchanged until
            // TappedConfirmRemovePicture.
            Event.TappedRemovePicture -> copy(command = Command.ShowDeleteWarningDialog)
            is Event.ReceivedPhoto -> copy(
                photoState = Photo.PhotoAvailable(photoUri = event.photoFileUri.path.toString(), isEan = isEan),
                photoRemoved = false,
                photoFileUri = event.photoFileUri
            )
            Event.TappedSaveChanges -> copy(
                command = Command.SaveChanges(
                    receiptId = receiptId,
                    data = this.createRequestBody(comment, photoRemoved),
                    photoStream = this.photoFileUri,
                )
            )
            // Dropping photoFileUri here keeps ViewCreated and the save from bringing back the
            // removed picture.
            Event.TappedConfirmRemovePicture -> copy(
                photoState = Photo.PhotoNotAvailable(isEan),
                photoRemoved = true,
                photoFileUri = null
            )
            is Event.ReceivedError -> copy(
                command = event.apiFieldError?.error?.message?.let { Command.ShowErrorMessage(it) },
                isLoading = false
            )
            is Event.TypedComment -> copy(comment = event.comment)
            Event.ViewCreated -> {
                when {
                    // A locally picked file takes precedence over the stored photoUrl; with
                    // neither, or once the photo is removed, the placeholder state is used.
                    this.photoFileUri != null -> copy(
                        photoState = Photo.PhotoAvailable(
                            this.photoFileUri.path.toString(),
                            isEan
                        )
                    )
                    // photoRemoved hides the stored URL even though photoUrl itself is kept.
                    this.photoUrl != null && !photoRemoved -> copy(
                        photoState = Photo.PhotoAvailable(
                            this.photoUrl,
                            isEan
                        )
                    )
                    else -> {
                        copy(photoState = Photo.PhotoNotAvailable(isEan))
                    }
                }
            }
        }
    }

    override fun clearCommand() = copy(command = null)

    /**
     * Builds text/plain parts keyed by field name; for comment "Nice" and removePhoto true the map
     * holds comment as "Nice" and deleteImage as the decimal string of true.toInt().
     */
    private fun createRequestBody(comment: String?, removePhoto: Boolean): Map<String, RequestBody> {

        val map = HashMap<String, RequestBody>()

        // A null comment is left out, while an empty one is still sent.
        if (comment != null) {
            map["comment"] = RequestBody.create(MediaType.parse("text/plain"), comment)
        }

        val deleteImage: Int = removePhoto.toInt()

        // deleteImage is always present, so every save request carries the removal flag.
        map["deleteImage"] = RequestBody.create(
            MediaType.parse("text/plain"),
            deleteImage.toString()
        )

        return map.toMap()
    }

}
