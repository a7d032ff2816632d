package com.selsalix.menupay.firebase

import com.google.firebase.messaging.RemoteMessage
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.RegisterFirebaseToken
import com.selsalix.menupay.utils.Utils
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest

import dagger.android.AndroidInjection

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var silentPushRepo: SilentPushRepo

    val disposable = CompositeDisposable()

    override fun onCreate() {
        // Fields are injected before super.onCreate, so they are set before any message or token
        // callback.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * A message with no data entries is ignored; a payload that parses to null is
     * dropped.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The silent push payload is carried as the value of the first data entry.
        val data = message.data.entries.firstOrNull()?.value ?: return
        val model = Utils.parseSilentPush(data)
        model?.let {
            silentPushRepo.setData(it)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        appService.registerFirebaseToken(RegisterFirebaseToken(token))
            .scheduleAsPostRequest()
            .subscribe({}, {}).addTo(disposable)
    }

}
