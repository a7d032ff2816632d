/*
 * Holds one page of receipt items, with lastPage flagging the final page.
 */
package com.selsalix.menupay.api.model

data class MyReceipsResponse(
    val lastPage: Boolean,
    val receipts: List<MyReceiptListItem>
)
