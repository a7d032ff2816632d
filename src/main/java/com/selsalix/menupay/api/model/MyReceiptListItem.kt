/*
 * Holds one receipt row with its id, title, paid total as a MenuCardBalance, date, photo flag and
 * a comment that may be null.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance

data class MyReceiptListItem(val id: Long, val title: String, val totalPaid: MenuCardBalance, val date: Long, val hasPhoto : Boolean, val comment: String?)
