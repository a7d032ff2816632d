package com.selsalix.menupay.function.nearby

class OpenInfoWindowHandler(
        val command: NearbyState.Command,
        private val controller: NearbyController
) : () -> Unit {

    override fun invoke() {
        // Hides any open alert first. The command must be OpenInfoWindow.
        controller.alertBuilder?.hide()
        controller.machine.transition(NearbyState.Event.TappedRestaurantFromMap((command as NearbyState.Command.OpenInfoWindow).restaurantId))
    }
}
