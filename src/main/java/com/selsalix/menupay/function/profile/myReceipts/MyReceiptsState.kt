/*
 * Turns receipt-screen events into new immutable state snapshots, paging through receipts one page
 * at a time. ViewCreated starts loading page 1. ListEndReached asks for the next page.
 * ReceivedReceiptList merges the fetched receipts into the list and stores the page position. A
 * command stays on the state until clearCommand runs or a later reduction replaces it;
 * ListEndReached's plain copy() and ReceivedReceiptList both keep the current one.
 */
package com.selsalix.menupay.function.profile.myReceipts

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.MyReceipsResponse
import com.selsalix.menupay.api.model.MyReceiptListItem
import com.selsalix.menupay.function.balance.giftsTab.CommonListState
import com.trafi.state.State

data class MyReceiptsState(
    val command: Command? = null,
    private val receiptList: List<MyReceiptListItem> = mutableListOf(),
    private val isLoading: Boolean = false,
    val currentPage: Int = 1,
    val lastPage: Boolean = false
) : State<MyReceiptsState, MyReceiptsState.Event> {

    sealed class Event {

        object ViewCreated : Event()

        object ListEndReached : Event()

        data class ReceivedReceiptList(val response: MyReceipsResponse, val page: Int) : Event()

        data class ReceivedError(val apiFieldError: ApiFieldError?) : Event()
    }

    sealed class Command {

        data class FetchReceipts(val page: Int) : Command()

        data class ShowErrorMessage(val message: String) : Command()
    }

    /**
     * Each copy of the state gets its own lazy value, built from the list and loading flag on
     * first access.
     */
    val listState by lazy { CommonListState.createFrom(receiptList, isLoading) }

    /**
     * On ReceivedError, loading stops and ShowErrorMessage is set only when the field error
     * carries a message; otherwise command becomes null.
     */
    override fun reduce(event: Event): MyReceiptsState {
        return when (event) {
            Event.ViewCreated -> copy(
                isLoading = true,
                command = Command.FetchReceipts(1),
                currentPage = 1
            )

            // Does nothing while a request is in flight, after the last page, or before any
            // receipts have arrived. With currentPage 2 it emits FetchReceipts(3) once, because
            // isLoading blocks repeats.
            Event.ListEndReached ->
                if (lastPage || isLoading || receiptList.isEmpty()) copy()
                else copy(isLoading = true, command = Command.FetchReceipts(currentPage + 1))

            is Event.ReceivedReceiptList -> {
                // the first page replaces the list, later pages are appended
                val newList = if (receiptList.isEmpty() || event.page == 1) event.response.receipts else receiptList + event.response.receipts
                // currentPage comes from the event, so after page 3 arrives the next
                // ListEndReached requests page 4.
                copy(
                    isLoading = false,
                    receiptList = newList,
                    currentPage = event.page,
                    lastPage = event.response.lastPage
                )
            }
            is Event.ReceivedError -> copy(
                isLoading = false,
                command = event.apiFieldError?.error?.message?.let { Command.ShowErrorMessage(it) }
            )
        }
    }

    override fun clearCommand(): MyReceiptsState = copy(command = null)
}
