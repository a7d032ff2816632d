/*
 * Profile header data with a list of MenuCardBalance savings; trial defaults to null when not
 * given.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance

data class ProfileMainHeaderDetails(
    val name: String,
    val surname: String,
    val savings: List<MenuCardBalance>,
    val memberId: Int,
    val trial: Trial? = null
)
