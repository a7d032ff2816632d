/*
 * Pairs a list of card balances, each carrying its own currency, with a localized description.
 */
package com.selsalix.menupay.function.balance.model

data class BalanceResponse(
    val balances: List<MenuCardBalance>, val localizedDescription: String
)
