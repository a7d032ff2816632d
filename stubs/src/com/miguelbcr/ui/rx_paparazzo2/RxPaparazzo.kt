// Stand-in for the RxPaparazzo library: the camera is a device, so a capture answers as a camera would. It writes a
// plain small image (one solid colour) into the app's external files, which the app's file provider shares
// (external-files-path), and returns that file with RESULT_OK.
package com.miguelbcr.ui.rx_paparazzo2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import com.miguelbcr.ui.rx_paparazzo2.entities.Response
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream

object RxPaparazzo {
    private lateinit var application: Application

    fun register(application: Application): RegisterBuilder {
        this.application = application
        return RegisterBuilder()
    }

    fun single(activity: Activity?): SingleSelectionBuilder = SingleSelectionBuilder(activity ?: application)

    class RegisterBuilder internal constructor() {
        /** The camera writes straight into a folder under the provider's external-files-path root. */
        fun withFileProviderAuthority(authority: String): RegisterBuilder = this
    }

    class SingleSelectionBuilder internal constructor(private val context: Context) {
        fun usingCamera(): Observable<Response<FileData>> = Observable.fromCallable {
            val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "RxPaparazzo").apply { mkdirs() }
            val file = File(dir, "IMG-${System.currentTimeMillis()}.jpg")
            val picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(236, 230, 214)) }
            FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Response(Activity.RESULT_OK, FileData(file))
        }
    }
}
