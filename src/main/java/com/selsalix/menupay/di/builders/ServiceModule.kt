/*
 * Generates an injector for FirebaseMessagingService, installed in the application graph through
 * AppComponent.
 */
package com.selsalix.menupay.di.builders

import com.selsalix.menupay.firebase.FirebaseMessagingService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceModule {

    @ContributesAndroidInjector
    abstract fun contributeFirebaseMessagingService(): FirebaseMessagingService

}
