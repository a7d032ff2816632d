/*
 * Builds a mutable property reference to NearbyController.silentPushRepo, bound to one controller.
 * Get and set read and write that controller's property, while owner, name and signature describe
 * the property to Kotlin reflection.
 */
package com.selsalix.menupay.function.nearby

import com.selsalix.menupay.firebase.SilentPushRepo
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class SilentPushRepoReference(owner: NearbyController) : MutablePropertyReference0(owner) {

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(NearbyController::class.java)
    }

    override val name: String
        get() = "silentPushRepo"

    override fun getSignature(): String {
        return "getSilentPushRepo()Lcom/selsalix/menupay/firebase/SilentPushRepo;"
    }

    override fun get(): Any? {
        return (receiver as NearbyController).silentPushRepo
    }

    /**
     * A value that is not a SilentPushRepo makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as NearbyController).silentPushRepo = value as SilentPushRepo
    }
}
