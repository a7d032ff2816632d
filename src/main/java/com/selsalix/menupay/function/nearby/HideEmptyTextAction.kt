/*
 * Hides the nearby empty-state text in the controller's container view; if no such TextView is
 * found, nothing happens.
 */
package com.selsalix.menupay.function.nearby

import android.widget.TextView
import androidx.core.view.isVisible
import com.selsalix.menupay.R

class HideEmptyTextAction(
        private val controller: NearbyController
) : () -> Unit {

    override fun invoke() {
        controller.containerView.findViewById<TextView>(R.id.nearbyEmptyText)?.isVisible = false
    }
}
