/*
 * Holds a currency's iso, name and symbol. Implementing Serializable lets instances go through
 * Java serialization.
 */
package com.selsalix.menupay.function.balance.model

import java.io.Serializable

data class MenuCardCurrency(
    val iso: String, val name: String, val symbol: String
): Serializable
