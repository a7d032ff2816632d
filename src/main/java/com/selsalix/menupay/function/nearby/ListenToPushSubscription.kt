/*
 * Subscribes to favorited-restaurant silent pushes and passes each one to the state machine as a
 * ReceivedFavoritedRestaurant event with its id and flag.
 */
package com.selsalix.menupay.function.nearby

import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.utils.extensions.subscribeWithComposer

class ListenToPushSubscription(
        private val controller: NearbyController
) : () -> Unit {
    override fun invoke() {
        controller.silentPushRepo.favoritedRestaurant
                .subscribeWithComposer(
                        controller.bindUntilEvent(ControllerEvent.DESTROY_VIEW)
                ) {
                    controller.machine.transition(NearbyState.Event.ReceivedFavoritedRestaurant(it.restaurantId, it.isFavorited))
                }
    }
}
