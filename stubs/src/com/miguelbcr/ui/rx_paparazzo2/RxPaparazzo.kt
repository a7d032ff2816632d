// Stand-in for the RxPaparazzo library: the camera is a device, so a capture answers as a camera would. It writes a
// plain small image (one solid colour) through the app's file provider into a file that provider points at, and
// returns that file with RESULT_OK.
package com.miguelbcr.ui.rx_paparazzo2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import androidx.core.content.FileProvider
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import com.miguelbcr.ui.rx_paparazzo2.entities.Response
import io.reactivex.Observable
import java.io.File

object RxPaparazzo {
    private lateinit var application: Application
    private lateinit var authority: String

    fun register(application: Application): RegisterBuilder {
        this.application = application
        return RegisterBuilder()
    }

    fun single(activity: Activity?): SingleSelectionBuilder = SingleSelectionBuilder(activity ?: application)

    class RegisterBuilder internal constructor() {
        fun withFileProviderAuthority(authority: String): RegisterBuilder {
            RxPaparazzo.authority = authority
            return this
        }
    }

    class SingleSelectionBuilder internal constructor(private val context: Context) {
        /** The camera writes its picture to the content URI the file provider gives for a new file. */
        fun usingCamera(): Observable<Response<FileData>> = Observable.fromCallable {
            val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "RxPaparazzo").apply { mkdirs() }
            val file = File(dir, "IMG-${System.currentTimeMillis()}.jpg")
            val uri = FileProvider.getUriForFile(context, authority, file)
            val picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(236, 230, 214)) }
            context.contentResolver.openOutputStream(uri, "w")!!.use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Response(Activity.RESULT_OK, FileData(file))
        }
    }
}
