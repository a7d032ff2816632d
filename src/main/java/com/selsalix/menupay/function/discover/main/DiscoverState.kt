/*
 * Holds the Discover screen's state and turns each Event into a new immutable copy of it, along
 * with the Commands the host should run next. Loading starts with a batch of refresh commands.
 * Balance and section results arrive as events that clear isLoading once all three are in. Each
 * section's content is then fetched page by page. Paging, favourites, notifications and section
 * insert or remove only replace fields in the copy. The host must call clearCommand after running
 * commands, or they stay in place.
 */
package com.selsalix.menupay.function.discover.main

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.ApiError
import com.selsalix.menupay.api.model.AppVersionResponse
import com.selsalix.menupay.api.model.CreditCardExpiationResponse
import com.selsalix.menupay.api.model.DiscoverContentItem
import com.selsalix.menupay.api.model.DiscoverSection
import com.selsalix.menupay.api.model.DiscoverSectionContentResponse
import com.selsalix.menupay.api.model.DiscoverSectionsCategoryType
import com.selsalix.menupay.api.model.DiscoverSectionsDisplayType
import com.selsalix.menupay.api.model.DiscoverSectionsResponse
import com.selsalix.menupay.api.model.DiscoverSectionsResponseItem
import com.selsalix.menupay.api.model.VoucherModel
import com.selsalix.menupay.api.model.VoucherResponse
import com.selsalix.menupay.function.discover.main.items.DiscoverItemClickType
import com.selsalix.menupay.function.discover.main.items.DiscoverSectionCallbackType
import com.trafi.state.State

/**
 * commands holds what the host should run for this state. loadingSections holds the ids of
 * sections whose next page has been requested and has not yet arrived or failed.
 */
data class DiscoverState(
    val commands: List<Command> = emptyList(),
    val isLoading: Boolean = false,
    val sections: DiscoverSectionsResponse? = null,
    val content: List<PagedSectionContent> = emptyList(),
    val loadingSections: List<Int> = emptyList(),
    private val gotSelectedBalance: Boolean = false,
    private val gotBalances: Boolean = false,
    val headerImage: String? = null
) : State<DiscoverState, DiscoverState.Event> {

    /**
     * Each branch returns a copy of this state. Branches that give no new commands keep the
     * current list, so clearing it is left to clearCommand.
     */
    override fun reduce(event: Event): DiscoverState = when (event) {
        Event.ViewCreated ->
            this.copy(
                commands = refreshCommands,
                isLoading = true
            )
        // isLoading stays true until both balance flags are set and sections is non-null, whatever
        // order the three results arrive in.
        Event.FetchedBalances ->
            this.copy(
                isLoading = !(gotSelectedBalance) || sections == null,
                gotBalances = true
            )
        // Mirrors FetchedBalances, with the roles of the two balance flags swapped.
        Event.FetchedSelectedBalance ->
            this.copy(
                isLoading = !(gotBalances) || sections == null,
                gotSelectedBalance = true
            )
        is Event.FetchedSections -> {
            // Sections are now present, so only the balance flags decide isLoading. Page 1 is
            // requested for every section except those shown as singleItem. With sections A,
            // B(singleItem) and C, the commands are FetchSectionContent(A,1) and
            // FetchSectionContent(C,1).
            this.copy(
                isLoading = !gotSelectedBalance || !gotBalances,
                sections = event.sections,
                headerImage = event.sections.promoImageUrl,
                commands = event.sections.sections.filterNot { it.displayType == DiscoverSectionsDisplayType.singleItem }
                    .map { Command.FetchSectionContent(it.id, 1) }
            )
        }
        is Event.FetchedSectionContent -> {
            // Both lookups take the last entry with this section id, so itemIndex and sectionModel
            // refer to the same entry.
            val itemIndex = content.indexOfLast { it.content.sectionId == event.sectionContent.sectionId }
            val sectionModel = content.findLast { it.content.sectionId == event.sectionContent.sectionId }
            // The section stops counting as loading whichever branch below is taken.
            val newLoadingSections = loadingSections - event.sectionContent.sectionId
            when {
                // The first response for a section is appended as a new entry with the page it
                // came from.
                sectionModel == null -> {
                    this.copy(content = content + PagedSectionContent(event.sectionContent, event.page), loadingSections = newLoadingSections)
                }
                // An empty page keeps the items already loaded and marks the section as having no
                // more pages.
                event.sectionContent.items.isEmpty() -> {
                    val newContent = content.toMutableList().apply {
                        set(itemIndex, sectionModel.copy(noMorePages = true))
                    }.toList()
                    this.copy(content = newContent, loadingSections = newLoadingSections)
                }
                else -> {
                    // Page 1 replaces the items and resets noMorePages, which is how a refresh
                    // takes effect. Any later page is appended to the existing items.
                    val updated = if (event.page == 1) {
                        sectionModel.copy(content = sectionModel.content.copy(items = event.sectionContent.items), page = event.page, noMorePages = false)
                    } else {
                        sectionModel.copy(content = sectionModel.content.copy(items = sectionModel.content.items + event.sectionContent.items), page = event.page)
                    }
                    // The entry is replaced in place, so the section keeps its position in
                    // content.
                    val newContent = content.toMutableList().apply { set(itemIndex, updated) }.toList()
                    this.copy(content = newContent, loadingSections = newLoadingSections)
                }
            }
        }
        is Event.TappedSectionItem -> when (val type = event.callbackType) {
            is DiscoverSectionCallbackType.ItemClick -> when (type.clickType) {
                // Targets are checked in order: customUrl, then restaurantId, then ticketId. If
                // none is set, the state is returned unchanged.
                DiscoverItemClickType.ContentClick -> type.itemContent.navigateTo.let {
                    val command = when {
                        it.customUrl != null -> Command.OpenCustomUrl(it.customUrl)
                        it.restaurantId != null -> Command.OpenRestaurant(it.restaurantId)
                        it.ticketId != null -> Command.OpenTicket(it.ticketId)
                        else -> null
                    }
                    command?.let { this.copy(commands = listOf(it)) } ?: this.copy()
                }
                DiscoverItemClickType.DiscountClick ->
                    this.copy(commands = listOf(Command.ShowDiscountInfo))
                // The favourite is flipped in content right away, and SetFavorite asks the host to
                // persist it. This branch only acts when the item has a restaurantId. favorite
                // must be non-null here, because !! throws on null.
                DiscoverItemClickType.FavouriteClick -> {
                    val item = type.itemContent
                    val restaurantId = type.itemContent.navigateTo.restaurantId
                    restaurantId?.let {
                        val newContentList = updateContentItem(
                            event.section,
                            type.itemContent,
                            type.itemContent.copy(favorite = !item.favorite!!)
                        )
                        val newIsFavorite = !(item.favorite!!)
                        this.copy(commands = listOf(Command.SetFavorite(it, newIsFavorite)), content = newContentList)
                    } ?: this.copy()
                }
            }
            // A section tap opens a screen chosen by its category and passes the section id.
            // noSubContent changes nothing.
            DiscoverSectionCallbackType.SectionClick -> when (event.section.categoryType) {
                DiscoverSectionsCategoryType.restaurantsList ->
                    this.copy(commands = listOf(Command.OpenRestaurantsList(event.section.id)))
                DiscoverSectionsCategoryType.eventServices ->
                    this.copy(commands = listOf(Command.OpenEventServices(event.section.id)))
                DiscoverSectionsCategoryType.ticketsList ->
                    this.copy(commands = listOf(Command.OpenTicketList(event.section.id)))
                DiscoverSectionsCategoryType.giftCards ->
                    this.copy(commands = listOf(Command.OpenGiftCards(event.section.id)))
                DiscoverSectionsCategoryType.noSubContent -> this.copy()
            }
            // Paging guard. If a fetch is already pending for the section, the event is ignored.
            // If the section has no more pages, it is only dropped from loadingSections. Otherwise
            // the next page is requested and the id is marked as loading.
            DiscoverSectionCallbackType.EndReached -> when {
                loadingSections.contains(event.section.id) -> this.copy()
                findSectionById(event.section.id)?.noMorePages == true -> this.copy(loadingSections = loadingSections - event.section.id)
                else -> {
                    // The next page is the loaded page plus one, or 1 if the section has no
                    // content yet. A section at page 2 requests page 3.
                    val page = (findSectionById(event.section.id)?.page ?: 0).inc()
                    this.copy(commands = listOf(Command.FetchSectionContent(event.section.id, page)), loadingSections = loadingSections + event.section.id)
                }
            }
        }
        // Builds a fresh state instead of a copy, so sections, content, loadingSections and
        // gotBalances are reset. Only gotSelectedBalance is carried over.
        Event.PulledToRefresh ->
            DiscoverState(commands = refreshCommands, isLoading = true, gotSelectedBalance = gotSelectedBalance)
        is Event.FailedToFetchSectionContent ->
            this.copy(loadingSections = loadingSections - event.sectionId)
        is Event.ReceivedVouchers ->
            this.copy(commands = listOf(Command.ShowVouchers(event.response.vouchers)))
        is Event.ReceivedAppVersion ->
            this.copy(
                commands = listOf(
                    Command.ShowAppVersionNotification(
                        event.response.success?.title,
                        event.response.success?.message,
                        event.response.success?.buttonTitle,
                        event.response.mandatory
                    )
                )
            )
        is Event.ReceivedError ->
            this.copy(commands = listOf(Command.ShowErrorMessage(event.apiError?.msg)), isLoading = false)
        is Event.ReceivedCreditCardExpirationResponse ->
            event.response.cards.let { cards ->
                val isMultipleNotification = cards.size > 1
                // Every notification gets the ids of all cards in the response, not just its own
                // card's id.
                val requestedCardIds = cards.map { it.cardId }
                val multipleStringResources = Pair(
                    R.string.notification_card_multipleExpirations_title,
                    R.string.notification_card_multipleExpirations_description
                )
                // One command is built per card. When more than one card is listed, each also gets
                // the shared multiple-expiration string resources.
                val commands = mutableListOf<Command.ShowCardExpirationNotification>().apply {
                    cards.forEach { card ->
                        add(
                            Command.ShowCardExpirationNotification(
                                cardIds = requestedCardIds,
                                buttonTitle = card.success.buttonTitle,
                                title = card.success.title,
                                description = card.success.message,
                                titleRes = if (isMultipleNotification) multipleStringResources.first else null,
                                descriptionRes = if (isMultipleNotification) multipleStringResources.second else null
                            )
                        )
                    }
                }
                // Only the first notification is issued. With two cards it carries both card ids
                // and the multiple-expiration resources. With no cards the state is unchanged.
                if (commands.isNotEmpty()) this.copy(commands = commands.take(1)) else this.copy()
            }
        is Event.ReceivedFavoritedRestaurant ->
            this.copy(content = this.content.map { content ->
                content.content.items.find { it.navigateTo.restaurantId == event.restaurantId }
                    ?.let { item ->
                        content.copy(
                            content = content.content.copy(
                                items = content.content.items.map { currentItem ->
                                    if (currentItem == item) {
                                        // In each section, the first item with this restaurant id
                                        // is found. Every item equal to it then gets the new
                                        // favourite value. Sections with no match are left as they
                                        // are.
                                        currentItem.copy(favorite = event.isFavorite)
                                    } else {
                                        currentItem
                                    }
                                }
                            )
                        )
                    } ?: content
            })
        is Event.ReceivedRemoveSection ->
            sections?.let { sectionResponse ->
                this.copy(
                    sections = sectionResponse.copy(
                        sections = sectionResponse.sections.filter {
                            // The event's index is compared against section ids, not list
                            // positions.
                            it.id != event.index
                        }
                    )
                )
            } ?: this.copy()
        is Event.ReceivedSection -> {
            // The section is inserted at the given position, and its page 1 is requested. List.add
            // throws if the index is past the end of the list.
            sections?.let { sectionsResponse ->
                val updatedSections = sectionsResponse.sections.toMutableList().apply {
                    add(event.insertDiscoverSection.index, event.insertDiscoverSection.section)
                }
                // This command replaces any pending commands instead of being added to them.
                this.copy(
                    commands = listOf(Command.FetchSectionContent(event.insertDiscoverSection.section.id, 1)),
                    sections = sectionsResponse.copy(sections = updatedSections)
                )
            } ?: this.copy(sections = DiscoverSectionsResponse(listOf(event.insertDiscoverSection.section), null))
        }
        is Event.ReceivedRefreshSection -> this.copy(
            commands = listOf(Command.FetchSectionContent(event.index, 1))
        )
    }

    /**
     * Called by the host once it has taken the pending commands, so the same commands are not run
     * again on the next state.
     */
    override fun clearCommand(): DiscoverState =
        this.copy(commands = emptyList())

    /**
     * Returns content with oldItem swapped for newItem in the section's entry, or content
     * unchanged if that section has no entry. oldItem must be in the entry's items: indexOf gives
     * -1 otherwise, and set then throws.
     */
    private fun updateContentItem(
        itemSection: DiscoverSectionsResponseItem,
        oldItem: DiscoverContentItem,
        newItem: DiscoverContentItem
    ): List<PagedSectionContent> {
        var contentResponse: DiscoverSectionContentResponse? = null
        var contentIndex = -1
        // The loop keeps overwriting, so the last entry with the section id wins, matching the
        // lookup in FetchedSectionContent.
        content.forEachIndexed { index, pagedContent ->
            if (pagedContent.content.sectionId == itemSection.id) {
                contentResponse = pagedContent.content
                contentIndex = index
            }
        }
        return contentResponse?.let {
            val index = it.items.indexOf(oldItem)
            val newContent = it.copy(items = it.items.toMutableList().apply {
                set(index, newItem)
            }.toList())
            content.toMutableList().apply {
                this[contentIndex] = this[contentIndex].copy(content = newContent)
            }.toList()
        } ?: content
    }

    /**
     * Takes the first entry with the id, unlike the last-match lookups used elsewhere. The two
     * agree only while each section appears once in content.
     */
    private fun findSectionById(id: Int) =
        content.find { it.content.sectionId == id }

    // Commands issued on first load and on pull-to-refresh
    private val refreshCommands: List<Command> by lazy {
        listOf(
            Command.FetchBalances,
            Command.FetchSections,
            Command.GetNewestAppVersion,
            Command.GetExpiredCreditCards,
            Command.GetVouchers
        )
    }

    /**
     * Inputs to reduce: results from the host's commands, user actions, and pushed section or
     * favourite updates.
     */
    sealed class Event {
        object ViewCreated : Event()
        object FetchedBalances : Event()
        object FetchedSelectedBalance : Event()
        data class FetchedSections(val sections: DiscoverSectionsResponse) : Event()
        data class FetchedSectionContent(val sectionContent: DiscoverSectionContentResponse, val page: Int) : Event()
        data class FailedToFetchSectionContent(val sectionId: Int) : Event()
        /**
         * callbackType tells apart a tap on an item, a tap on the section itself, and the end of
         * the section's list being reached.
         */
        data class TappedSectionItem(val section: DiscoverSectionsResponseItem, val callbackType: DiscoverSectionCallbackType) : Event()
        object PulledToRefresh : Event()
        data class ReceivedVouchers(val response: VoucherResponse) : Event()
        data class ReceivedAppVersion(val response: AppVersionResponse) : Event()
        data class ReceivedCreditCardExpirationResponse(val response: CreditCardExpiationResponse) : Event()
        data class ReceivedFavoritedRestaurant(val restaurantId: String, val isFavorite: Boolean) : Event()
        data class ReceivedRemoveSection(val index: Int) : Event()
        data class ReceivedSection(val insertDiscoverSection: DiscoverSection) : Event()
        /**
         * index is sent on as the section id in FetchSectionContent.
         */
        data class ReceivedRefreshSection(val index: Int) : Event()
        data class ReceivedError(val apiError: ApiError?) : Event()
    }

    /**
     * Outputs of reduce, read from commands and run by the host.
     */
    sealed class Command {
        object FetchBalances : Command()
        object FetchSections : Command()
        /**
         * page starts at 1. Later pages come from the EndReached branch.
         */
        data class FetchSectionContent(val sectionId: Int, val page: Int) : Command()
        object ShowDiscountInfo : Command()
        data class OpenCustomUrl(val url: String) : Command()
        data class OpenRestaurant(val restaurantId: String) : Command()
        data class OpenTicket(val ticketId: Int) : Command()
        data class OpenTicketList(val sectionId: Int) : Command()
        data class OpenRestaurantsList(val sectionId: Int) : Command()
        data class OpenGiftCards(val sectionId: Int) : Command()
        data class OpenEventServices(val sectionId: Int) : Command()
        data class SetFavorite(val restaurantId: String, val isFavorite: Boolean) : Command()
        object GetNewestAppVersion : Command()
        data class ShowAppVersionNotification(val title: String?, val message: String?, val buttonTitle: String?, val mandatory: Boolean) : Command()
        object GetExpiredCreditCards : Command()
        /**
         * titleRes and descriptionRes are non-null only when more than one card is expiring.
         */
        data class ShowCardExpirationNotification(
            val cardIds: List<Int>,
            val buttonTitle: String,
            val title: String,
            val description: String,
            val titleRes: Int?,
            val descriptionRes: Int?
        ) : Command()
        object GetVouchers : Command()
        data class ShowVouchers(val vouchers: List<VoucherModel>) : Command()
        data class ShowErrorMessage(val message: String?) : Command()
    }
}
