/*
 * Shows the category screen, where three buttons push the menu, pay or locale-pick controllers.
 * Menu and pay navigation can also be triggered by commands from a StateMachine over
 * CategoryState. When the view is created, the splash icon and spoon move to their final layout.
 * The move is animated with delays the first time and instant afterwards, because a preference
 * flag records that the animation was shown. The injected DisplayMetrics supplies the screen size
 * that the offsets scale with.
 */
package com.selsalix.menupay.function.category

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.locale.LocalePickController
import com.selsalix.menupay.function.login.category.CategoryState
import com.selsalix.menupay.function.pay.PayController
import com.selsalix.menupay.localization.LocaleManager
import com.selsalix.menupay.main.MainController
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_category.view.*
import javax.inject.Inject

class CategoryController : BaseController() {

    @Inject lateinit var localeManager: LocaleManager

    @Inject lateinit var displayMetrics: DisplayMetrics

    override var layoutId: Int = R.layout.controller_category

    private val machine by lazy { StateMachine(CategoryState()) }

    override fun onViewCreated(view: View) {
        containerView.categoryMenuButton.onClick {
            openMenu()
        }
        containerView.categoryPayButton.onClick {
            openPay()
        }
        containerView.categoryLocalePickButton.onClick {
            openLocaleSelect()
        }
        // The first visit animates; once the flag below is saved, later views snap straight to the
        // end positions.
        if (PreferenceUtils.isSpoonAnimationShowed(context)) animateSpoon(false)
        else animateSpoon(true)
    }

    override fun postViewCreated(view: View) {
        super.postViewCreated(view)
        // Subscribed after the view exists so commands can drive navigation; updates whose first
        // argument is null are skipped, and commands other than OpenMenu and OpenPay are ignored.
        machine.subscribeWithRx(this) { state, newState ->
            if (state != null) {
                when (newState.command) {
                    is CategoryState.Command.OpenMenu -> { openMenu() }
                    is CategoryState.Command.OpenPay -> { openPay() }
                    else -> {
                    }
                }
            }
        }
    }

    private fun animateSpoon(isShowAnimation: Boolean) {
        // All timings default to zero, which puts views at their targets at once; the first-show
        // branch replaces them with millisecond values.
        var animationSpeed = 0L
        var animationDelay = 0L
        var spoonRotation = 0L
        var spoonDelay = 0L
        var spoonSpeed = 0L
        if (isShowAnimation) {
            animationSpeed = 400L
            animationDelay = 1000L
            spoonRotation = 1800L
            spoonDelay = 2000L
            spoonSpeed = 1000L
        }

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Refreshes the shared DisplayMetrics in place so the offsets use the current display
        // size.
        wm.defaultDisplay.getMetrics(displayMetrics)

        // Offsets are fractions of the screen: on a 1080×1920 display the splash icon rises 432
        // px, and the spoon values scale with width and height the same way.
        val splashAnimationTranslation = displayMetrics.widthPixels * -0.4f
        val spoonAnimationTranslationX = displayMetrics.widthPixels * 0.73f
        val spoonAnimationTranslationY = displayMetrics.heightPixels * -0.37f
        // Degrees, where a negative value turns counter-clockwise.
        val spoonAnimationRotation = -49f
        containerView.categorySplashIcon.animate().alpha(1f).setDuration(animationSpeed)
        containerView.categorySplashIcon.animate().translationX(0f).translationY(splashAnimationTranslation).setDuration(spoonRotation)

        // With animation on, the spoon starts turning after 2000 ms and takes 1000 ms to reach its
        // angle.
        containerView.categorySpoonAnimation.animate()
            .rotation(spoonAnimationRotation)
            .setDuration(spoonSpeed)
            .setStartDelay(spoonDelay)
        containerView.categorySpoonAnimation.animate()
            .translationX(spoonAnimationTranslationY)
            .translationY(spoonAnimationTranslationX)
            .setDuration(animationDelay)
            .setStartDelay(animationDelay)

        // Saved right after scheduling, before the animations finish, so leaving the screen
        // mid-animation still counts as shown.
        PreferenceUtils.setSpoonAnimationShowed(context, true)

    }

    private fun openMenu() {
        router.pushControllerHorizontally(MainController())
    }

    private fun openPay() {
        // Tells PayController that it was opened from the categories screen.
        router.pushControllerHorizontally(PayController(PayController.Companion.PayControllerLocation.Categories))
    }

    private fun openLocaleSelect() {
        router.pushControllerHorizontally(LocalePickController(LocalePickController.ReturnTo.Back))
    }

    companion object {
        val TAG = CategoryController::class.java.simpleName
    }

}
