/*
 * Sets up the login flow: a lazily built root controller starts at the tour or at sign in, and
 * onCreate reads launch extras to push a signup-code or contact-us screen horizontally on top of
 * it.
 */
package com.selsalix.menupay.function.login

import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import com.selsalix.menupay.function.base.BaseActivity
import com.selsalix.menupay.function.login.contactUs.ContactUsController
import com.selsalix.menupay.function.login.signin.SignInController
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController
import com.selsalix.menupay.function.tour.TourController
import com.selsalix.menupay.utils.Analytics
import com.selsalix.menupay.utils.Constants
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import javax.inject.Inject

class LoginActivity : BaseActivity() {

    /**
     * Must be injected before rootController is first read, since the tour branch calls it.
     */
    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.extras != null) {
            // A signup-code string takes precedence, so the contact-us flag is ignored whenever
            // both extras are present.
            if (intent.getStringExtra(Constants.OPEN_SIGNUP_AQUBIZ) != null) {
                intent.getStringExtra(Constants.OPEN_SIGNUP_AQUBIZ)?.let { openAcubizSignup(it) }
            } else if (intent.getBooleanExtra(Constants.OPEN_CONTACT_US, false))
                openContactUs()
        }

    }

    // The tour is shown until it has been seen once, after that the app starts at sign in
    override val rootController: Pair<Controller, String> by lazy {
        if (PreferenceUtils.isTourShowed(applicationContext)) {
            SignInController() to SignInController.TAG
        } else {
            // Because the value is lazy, this runs at most once per activity instance.
            analytics.trackFirstLaunch()
            TourController(TourController.ReturnTo.Login) to TourController.TAG
        }
    }

    private fun openContactUs() {
        // Reading rootController here builds it if it has not been built yet.
        val router = rootController.first.router
        router.pushControllerHorizontally(ContactUsController(SignInController.TAG))
    }

    private fun openAcubizSignup(signupCode: String) {
        // If rootRouter is null, nothing is pushed.
        rootRouter?.pushControllerHorizontally(SignupCodeController(signupCode))
    }

}
