/*
 * Serializable bonus entry, and Java serialization also requires MenuCardBalance to be
 * serializable at runtime.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance

import java.io.Serializable

data class BalanceBonusModel(
	val id:Int,
	val title:String,
	val expirationLabel:Long,
	val expired:Boolean,
	val value:MenuCardBalance
) : Serializable
