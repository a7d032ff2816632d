/*
 * Adds the controllers that only LoginActivity hosts, on top of everything it gets through
 * GlobalControllersBuilder.
 */
package com.selsalix.menupay.di.builders

import com.selsalix.menupay.function.login.SuccessController
import com.selsalix.menupay.function.login.signup.biometricAccess.BiometricController
import com.selsalix.menupay.function.login.signup.noSignupCode.NoSignupCodeController
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = arrayOf(GlobalControllersBuilder::class))
abstract class LoginControllersBuilder {


    @ContributesAndroidInjector
    abstract fun noSignupCodeController(): NoSignupCodeController

    @ContributesAndroidInjector
    abstract fun biometricController(): BiometricController

    /**
     * MainControllersBuilder also lists SuccessController. That is allowed because each list is
     * installed in a separate activity subcomponent.
     */
    @ContributesAndroidInjector
    abstract fun successController(): SuccessController


}
