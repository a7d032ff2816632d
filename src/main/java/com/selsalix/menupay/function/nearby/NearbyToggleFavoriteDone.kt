/*
 * No-op completion callback for a favorite toggle.
 */
package com.selsalix.menupay.function.nearby

object NearbyToggleFavoriteDone : () -> Unit {
    override fun invoke() {}
}
