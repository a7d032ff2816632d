// Stand-in for the RxPaparazzo library: there is no camera here, so every capture is cancelled.
package com.miguelbcr.ui.rx_paparazzo2

import android.app.Activity
import android.app.Application
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import com.miguelbcr.ui.rx_paparazzo2.entities.Response
import io.reactivex.Observable

object RxPaparazzo {
    fun register(application: Application): RegisterBuilder = RegisterBuilder()

    fun single(activity: Activity?): SingleSelectionBuilder = SingleSelectionBuilder()

    class RegisterBuilder internal constructor() {
        /** No file is ever written here, so the authority is not needed. */
        fun withFileProviderAuthority(authority: String): RegisterBuilder = this
    }

    class SingleSelectionBuilder internal constructor() {
        fun usingCamera(): Observable<Response<FileData>> =
            Observable.just(Response(Activity.RESULT_CANCELED, FileData(null)))
    }
}
