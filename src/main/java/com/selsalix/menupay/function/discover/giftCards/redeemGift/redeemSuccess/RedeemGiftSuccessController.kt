/*
 * Shows the result screen after a gift is redeemed, using the ResponseMessage passed in at
 * construction. onViewCreated picks the icon from the trial preference and fills the texts from
 * the response's success part. Back pops this controller's own router; continue resets the
 * injected root router to a new MainController.
 */
package com.selsalix.menupay.function.discover.giftCards.redeemGift.redeemSuccess

import android.view.View

import com.bluelinelabs.conductor.Router
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.ResponseMessage
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.main.MainController
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.clearRouterBackStackWithController
import com.selsalix.menupay.utils.extensions.onClick

import javax.inject.Inject

import kotlinx.android.synthetic.main.controller_redeem_gift_success.*

class RedeemGiftSuccessController(): BaseController() {

    @Inject
    lateinit var rootRouter: Router

    override var layoutId: Int = R.layout.controller_redeem_gift_success
    // Written by the secondary constructor and read in onViewCreated; it is kept through the
    // delegate rather than a plain field.
    private var data: ResponseMessage by ControllerDelegatedProperty()

    constructor(data: ResponseMessage): this() {
        this.data = data
    }

    override fun onViewCreated(view: View) {
        if (PreferenceUtils.getIsTrial(context)) {
            redeemGiftSuccessIcon.setImageResource(R.drawable.ic_trial_success)
        } else {
            redeemGiftSuccessIcon.setImageResource(R.drawable.ic_validation_checkmark_blue)
        }
        redeemGiftSuccessBackButton.onClick {
            this.router.handleBack()
        }
        // success is nullable; when it is null, each of these texts is set to null, which a
        // TextView shows as empty.
        redeemGiftSuccessTitle.text = data.success?.title
        redeemGiftSuccessContent.text = data.success?.message
        redeemGiftSuccessContinueButton.text = data.success?.buttonTitle
        redeemGiftSuccessContinueButton.onClick {
            this.rootRouter.clearRouterBackStackWithController(MainController())
        }
    }
}
