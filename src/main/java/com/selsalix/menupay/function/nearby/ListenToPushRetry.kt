/*
 * Retry action: each call runs the wrapped ListenToPushSubscription again, which subscribes anew.
 */
package com.selsalix.menupay.function.nearby

class ListenToPushRetry(
        private val listen: ListenToPushSubscription
) : () -> Unit {
    override fun invoke() {
        listen()
    }
}
