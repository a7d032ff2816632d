/*
 * Holds the state of a paged news-and-promos list and moves it forward in reduce, where each Event
 * returns a copy that may carry a Command for outside code to run, such as fetching a page or an
 * item's details. clearCommand removes that Command once it has been handled. ListEndReached and
 * TappedItem check isLoading before they start a request, and the events that deliver results or
 * errors clear it. Paging starts at page 1.
 */
package com.selsalix.menupay.function.profile.newsAndPromos

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.HtmlContent
import com.selsalix.menupay.api.model.NewsAndPromo
import com.selsalix.menupay.api.model.NewsAndPromosResponse
import com.trafi.state.State

data class NewsAndPromosState(
    val command: Command? = null,
    val newsAndPromos: List<NewsAndPromo> = emptyList(),
    val isLoading: Boolean = false,
    val currentPage: Int = 1,
    val lastPage: Boolean = false
) : State<NewsAndPromosState, NewsAndPromosState.Event> {

    sealed class Event {
        object ViewCreated : Event()
        object ListEndReached : Event()
        data class ReceivedNewsAndPromos(val response: NewsAndPromosResponse, val page: Int) :
            Event()

        data class ReceivedError(val apiFieldError: ApiFieldError?) : Event()
        data class TappedItem(val item: NewsAndPromo) : Event()
        data class FetchedDetails(val item: HtmlContent) : Event()
    }

    sealed class Command {
        data class FetchNews(val page: Int) : Command()
        data class FetchDetails(val id: Long) : Command()
        data class OpenDetails(val details: HtmlContent) : Command()
        data class ShowErrorMessage(val message: String) : Command()
    }

    override fun reduce(event: Event): NewsAndPromosState {
        return when (event) {
            is Event.ViewCreated -> this.copy(
                command = Command.FetchNews(1),
                isLoading = true,
                currentPage = 1
            )
            is Event.ListEndReached -> {
                // A next page is requested only when the last response did not flag the end and no
                // request is pending; for example, with currentPage 2 the command is FetchNews(3).
                if (!lastPage && !isLoading) {
                    this.copy(
                        command = Command.FetchNews(currentPage + 1),
                        isLoading = true
                    )
                } else this.copy()
            }

            is Event.ReceivedNewsAndPromos -> {
                // Page 1 replaces the list, so a reload after ViewCreated does not duplicate
                // items, and later pages are appended; currentPage takes the page that arrived.
                this.copy(
                    newsAndPromos = if (event.page == 1) event.response.items else this.newsAndPromos + event.response.items,
                    isLoading = false,
                    currentPage = event.page,
                    lastPage = event.response.lastPage
                )
            }

            is Event.ReceivedError -> {
                // If the error or its message is null, command becomes null, so loading stops with
                // no message shown.
                this.copy(
                    command = event.apiFieldError?.error?.message?.let { it1 ->
                        Command.ShowErrorMessage(
                            it1
                        )
                    },
                    isLoading = false
                )
            }

            is Event.TappedItem -> {
                // A tap while a request is pending returns the same state, so the tap is dropped.
                if (!isLoading) {
                    this.copy(command = Command.FetchDetails(event.item.id), isLoading = true)
                } else {
                    this
                }
            }
            is Event.FetchedDetails -> {
                this.copy(command = Command.OpenDetails(event.item), isLoading = false)
            }
        }
    }

    override fun clearCommand(): NewsAndPromosState {
        return copy(command = null)
    }
}
