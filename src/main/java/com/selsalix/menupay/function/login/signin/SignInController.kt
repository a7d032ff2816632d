/*
 * Runs the sign-in screen by turning every click and keystroke into a SignInState event on one
 * StateMachine, then reacting to each new state by setting field errors, toggling the login
 * button's loading look and running the command the state carries. A SignIn command calls
 * loginService, and its success or error comes back as further events. On success the token, trial
 * flag and member id go to preferences and MainActivity starts. Handlers are wired in
 * onViewCreated, the state subscription is set up in postViewCreated, and locale updates are taken
 * only while attached. A splash-and-spoon animation plays in full the first time only and jumps
 * straight to its end after that.
 */
package com.selsalix.menupay.function.login.signin

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.Endpoint
import com.selsalix.menupay.api.LoginService
import com.selsalix.menupay.api.model.LoginModel
import com.selsalix.menupay.api.model.LoginResponse
import com.selsalix.menupay.api.showApiPasswordDialog
import com.selsalix.menupay.common.SuccessMessageResources
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.locale.LocalePickController
import com.selsalix.menupay.function.login.contactUs.ContactUsController
import com.selsalix.menupay.function.login.forgotPassword.ForgotPasswordController
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController
import com.selsalix.menupay.function.trial.TrialMessageController
import com.selsalix.menupay.localization.LocaleManager
import com.selsalix.menupay.main.MainActivity
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.hideKeyboard
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.setAsPasswordInput
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.MenuPayButton
import com.selsalix.menupay.views.MenuPayEditText
import com.trafi.state.StateMachine
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class SignInController : BaseController() {
    companion object {
        /**
         * Used as the back-stack tag when pushing the trial screen and passed to
         * ContactUsController.
         */
        val TAG: String = SignInController::class.java.simpleName
    }

    @Inject
    lateinit var loginService: LoginService
    @Inject
    lateinit var localeManager: LocaleManager

    override var layoutId: Int = R.layout.fragment_signin

    /**
     * RETAIN_DETACH keeps the inflated view when the controller detaches, so the field contents
     * and spoon positions survive a push and pop.
     */
    override val initialRetainViewMode: Controller.RetainViewMode
        get() = Controller.RetainViewMode.RETAIN_DETACH

    /**
     * Built on first use and then shared by the click handlers, the Rx subscription, the locale
     * callback and the login callbacks, so every event feeds one state.
     */
    private val machine by lazy {
        StateMachine(SignInState())
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        containerView.findViewById<TextView>(R.id.signInTermsTextView).onClick {
            machine.transition(SignInState.Event.TappedTerms)
        }
        containerView.findViewById<TextView>(R.id.signInContactUsTextView).onClick {
            machine.transition(SignInState.Event.TappedContactUs)
        }
        containerView.findViewById<MenuPayButton>(R.id.logInButton).onClick {
            // The keyboard is hidden before the event so it is already gone if the resulting
            // command opens a dialog or a new screen.
            view.hideKeyboard()
            machine.transition(SignInState.Event.TappedLogIn)
        }
        containerView.findViewById<MenuPayButton>(R.id.signInTrialButton).onClick {
            machine.transition(SignInState.Event.TappedTrial)
        }
        containerView.findViewById<TextView>(R.id.forgotPassword).onClick {
            machine.transition(SignInState.Event.TappedForgotPassword)
        }
        containerView.findViewById<LinearLayout>(R.id.signupContainer).onClick {
            machine.transition(SignInState.Event.TappedSignUp)
        }
        containerView.findViewById<LinearLayout>(R.id.signinLocalePickButton).onClick {
            machine.transition(SignInState.Event.TappedLocale)
        }
        // Each text change sends the full current text, so the state always holds the latest email
        // and password for the SignIn command to carry.
        containerView.findViewById<MenuPayEditText>(R.id.signinPassword).onTextChanged{
            machine.transition(SignInState.Event.TypedPasswordText(it))
        }
        containerView.findViewById<MenuPayEditText>(R.id.signinPassword).apply {
            setAsPasswordInput()
        }
        containerView.findViewById<MenuPayEditText>(R.id.signinEmail).onTextChanged{
            machine.transition(SignInState.Event.TypedEmailText(it))
        }
        // The animation runs with real durations only until PreferenceUtils records it as shown,
        // which animateSpoon does on every call; after that, every view creation gets zero
        // durations.
        if(PreferenceUtils.isSpoonAnimationShowed(context)){
            animateSpoon(false)
        } else {
            animateSpoon(true)
        }
        val endpoint = Endpoint.getEndpoint(context)
        // The notice is hidden for Production; for any other endpoint it shows that endpoint's
        // endpointName.
        containerView.findViewById<TextView>(R.id.signInDevelopmentNotice).visibility =
                if (endpoint == Endpoint.Production) View.GONE else View.VISIBLE
        containerView.findViewById<TextView>(R.id.signInDevelopmentNotice).text = endpoint.endpointName
        containerView.findViewById<View>(R.id.signInEndpoint).setOnLongClickListener {
            this.activity?.showApiPasswordDialog()
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }

    override fun postViewCreated(view: View) {
        // The callback gets the previous state (null on the first emission) and the new state;
        // field errors are applied on every emission, including the first.
        machine.subscribeWithRx(this) { state, newState ->
            containerView.findViewById<MenuPayEditText>(R.id.signinEmail)?.setError(newState.emailError)
            containerView.findViewById<MenuPayEditText>(R.id.signinPassword)?.setError(newState.passwordError)
            // Commands are only handled on real transitions, not on the initial emission
            if (state != null) {
                when(val command = newState.command) {
                    is SignInState.Command.SignIn -> requestLogin(command.email, command.password)
                    is SignInState.Command.ShowErrorMessage -> command.message?.let {
                            showErrorDialog(it)
                    }
                    is SignInState.Command.HandleResponse -> processResponse(command.loginResponse)
                    SignInState.Command.OpenTrial -> openTrial()
                    SignInState.Command.OpenSignUp -> openSingUp()
                    SignInState.Command.OpenForgotPassword -> openForgotPassword()
                    SignInState.Command.OpenLocaleChooser -> openLocaleChooser()
                    SignInState.Command.OpenTerms -> openTerms()
                    SignInState.Command.OpenContactUs -> openContactUs()
                    null -> {}
                }
                // The loading indicator is only refreshed on real transitions, so it keeps its
                // layout default until the first event.
                containerView.findViewById<MenuPayButton>(R.id.logInButton).showLoading(newState.isLoading)
            }
        }
    }

    override fun onAttach(view: View) {
        // The subscription ends on DETACH and is made again on each attach; every locale it emits
        // becomes a FetchedLocale event.
        localeManager
                .subscribeToLocale {
                    machine.transition(SignInState.Event.FetchedLocale(it))
                }.compose(bindUntilEvent(ControllerEvent.DETACH))
                .subscribe()
        // ADJUST_PAN pans the window to the focused field instead of resizing the layout, so the
        // animated positions, which are based on screen size, stay valid.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    private fun processResponse(loginResponse: LoginResponse) {
        PreferenceUtils.setToken(context, loginResponse.token)
        PreferenceUtils.setIsTrial(context, loginResponse.isTrial)
        startActivity(Intent(applicationContext, MainActivity::class.java))
    }

    @Inject
    lateinit var displayMetrics: DisplayMetrics

    private var spoonTimer: Timer? = null

    override fun onDestroyView(view: View) {
        // Cancelling here stops a pending elevation task from running against a destroyed view,
        // and clearing the reference lets a recreated view start a fresh timer.
        spoonTimer?.cancel()
        spoonTimer = null
        super.onDestroyView(view)
    }

    /**
     * With the animation shown, the splash fades in over 400 ms and moves over 1800 ms, the spoon
     * waits 1000 ms and then moves for 1000 ms, and the elevation change fires at 2250 ms.
     * Otherwise every value is 0, so the views jump to their final state.
     */
    private fun animateSpoon(isShowAnimation: Boolean) {
        val splashAlphaDuration: Long
        val splashMoveDuration:Long
        val lockAlphaDelay : Long
        var spoonTranslateDuration:Long = 1000
        var spoonTranslateDelay: Long = 1000
        if(isShowAnimation) {
            splashAlphaDuration = 400
            splashMoveDuration = 1800
            lockAlphaDelay = 2250
        } else {
            spoonTranslateDuration = 0
            spoonTranslateDelay = 0
            splashAlphaDuration = 0
            splashMoveDuration = 0
            lockAlphaDelay = 0
        }
        val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val mDisplay = mWindowManager.defaultDisplay
        // Fills the injected DisplayMetrics with the default display's size, which the offsets
        // below and the layout listener read.
        mDisplay.getMetrics(displayMetrics)

        // For example, on a 1080×1920 screen the splash rises by 432 px, and the landscape spoon
        // goes to x = -672 px and y = 864 px.
        val endPoint = displayMetrics.widthPixels * -0.4f
        val spoonPosLandscapeY = displayMetrics.widthPixels * 0.8f
        val spoonPosLandscapeX = displayMetrics.heightPixels * -0.35f
        val width = displayMetrics.widthPixels

        containerView.findViewById<ImageView>(R.id.signInSplashIcon)?.animate()?.alpha(1f)?.setDuration(splashAlphaDuration)
        containerView.findViewById<ImageView>(R.id.signInSplashIcon)?.animate()
                ?.translationX(0f)?.translationY(endPoint)?.setDuration(splashMoveDuration)

        // The check runs on global layout passes, once the legal-info container has a measured
        // width.
        containerView.findViewById<LinearLayout>(R.id.signInLegalInfoContainer)?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A container wider than 60% of the screen width counts as portrait; for example,
                // at 1080 px the threshold is 648 px. A missing view or width counts as 0, which
                // takes the landscape branch.
                if (width * 0.6 < containerView.findViewById<LinearLayout>(R.id.signInLegalInfoContainer)?.width?:0) { // isPortrait
                    // In portrait the spoon turns -50° and moves a full screen height down and a
                    // full screen width left. The legal links use the light text color.
                    containerView.findViewById<RelativeLayout>(R.id.signInSpoonAnimation)?.animate()
                            ?.rotation(-50f)
                            ?.translationY(1f * displayMetrics.heightPixels)
                            ?.translationX(-1f * displayMetrics.widthPixels)
                            ?.setDuration(spoonTranslateDuration)
                            ?.setStartDelay(spoonTranslateDelay)
                    containerView.findViewById<TextView>(R.id.signInContactUsTextView)?.setTextColor(getColor(R.color.textLight))
                    containerView.findViewById<TextView>(R.id.signInTermsTextView)?.setTextColor(getColor(R.color.textLight))
                } else {
                    // In landscape the spoon uses the precomputed offsets, and the legal links
                    // switch to the background color.
                    containerView.findViewById<RelativeLayout>(R.id.signInSpoonAnimation)?.animate()?.rotation(-50f)
                            ?.translationX(spoonPosLandscapeX)?.translationY(spoonPosLandscapeY)?.setDuration(spoonTranslateDuration)?.setStartDelay(spoonTranslateDelay)
                    containerView.findViewById<TextView>(R.id.signInContactUsTextView)?.setTextColor(getColor(R.color.background))
                    containerView.findViewById<TextView>(R.id.signInTermsTextView)?.setTextColor(getColor(R.color.background))
                }

            }
        })
        // Any earlier timer is cancelled first, so only one elevation task can be pending.
        spoonTimer?.cancel()
        // The timer thread is not a daemon. The task cancels its own timer after running once,
        // which ends the thread, and it posts the view changes to the main looper because
        // TimerTask runs off the UI thread.
        spoonTimer = Timer("Animating spoon", false).also { timer -> timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                Handler(Looper.getMainLooper()).post {
                    // If the view was destroyed before the post runs, nothing is touched.
                    if (view == null) return@post
                    // Sets elevation 10 on the legal info, trial button, login button and sign-up
                    // container after lockAlphaDelay: 2250 ms on the first run, at once
                    // afterwards.
                    containerView.findViewById<LinearLayout>(R.id.signInLegalInfoContainer)?.elevation = 10f
                    containerView.findViewById<MenuPayButton>(R.id.signInTrialButton)?.elevation = 10f
                    containerView.findViewById<MenuPayButton>(R.id.logInButton)?.elevation = 10f
                    containerView.findViewById<LinearLayout>(R.id.signupContainer)?.elevation = 10f
                }
            }
        }, lockAlphaDelay) }
        // Recorded on every call, so each later onViewCreated takes the zero-duration path.
        PreferenceUtils.setSpoonAnimationShowed(context,true)
    }

    private fun openLocaleChooser() {
        // ReturnTo.Login tells the locale picker which screen it was opened from.
        router.pushControllerHorizontally(LocalePickController(LocalePickController.ReturnTo.Login))
    }

    private fun openForgotPassword() {
        router.pushControllerHorizontally(ForgotPasswordController())
    }

    private fun openSingUp() {
        // Tagged with SignupCodeController.TAG so the sign-up screen can be found on the back
        // stack by that tag.
        router.pushControllerHorizontally(
            SignupCodeController(),
            SignupCodeController.TAG
        )
    }

    private fun openTerms() {
        router.pushControllerHorizontally(
            TermsController(TermsController.TermsType.General)
        )
    }

    private fun openTrial() {
        // Opens a TrialMessageController of type Check with the trial onboarding title,
        // description and calendar icon, tagged with this controller's TAG.
        router.pushControllerHorizontally(
            TrialMessageController(
                TrialMessageController.Type.Check,
                SuccessMessageResources(
                    R.string.trial_onboarding_title,
                    R.string.trial_onboarding_description
                ),
                successIcon = R.drawable.ic_trial_calendar
            ),
            tag = TAG
        )
    }

    private fun openContactUs() {
        router.pushControllerHorizontally(ContactUsController(TAG))
    }

    private fun requestLogin(username: String, password: String) {
        // The request is bound until DESTROY_VIEW, so a reply arriving after the view is gone is
        // dropped. On success, the state machine hears about it first, then the token, trial flag
        // and member id are stored, MainActivity starts and the host activity finishes. A failure
        // is parsed with Config.moshi into a field error and sent back as ReceivedError for the
        // state to turn into errors or a message.
        loginService.login(LoginModel(username, password))
                .scheduleAsPostRequest()
                .subscribeWithComposerError<LoginResponse>(
                        composer = bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                        onSuccess = {
                            machine.transition(SignInState.Event.ReceivedSuccess(it))
                            PreferenceUtils.setToken(context, it.token)
                            PreferenceUtils.setIsTrial(context, it.isTrial)
                            PreferenceUtils.setMemberId(context, it.memberId)
                            startActivity(Intent(applicationContext, MainActivity::class.java))
                            activity?.finish()
                        },
                        onError = {
                            machine.transition(SignInState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
                        }
                )
    }

}
