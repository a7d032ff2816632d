/*
 * Shows the payment-failure layout and wires its try-again button so that one tap pops two
 * controllers at once.
 */
package com.selsalix.menupay.function.payments

import android.view.View
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.utils.extensions.onClick
import kotlinx.android.synthetic.main.controller_payment_failure.view.*

class PaymentFailureController : BaseController(){

    override var layoutId: Int = R.layout.controller_payment_failure

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // dropLast(2) on a back stack with fewer than two entries returns an empty list rather
        // than throwing.
        containerView.paymentFailureTryAgain.onClick {
            // Drop this screen and the one before it from the back stack
            router.setBackstack(router.backstack.dropLast(2), HorizontalChangeHandler())
        }
    }
}
