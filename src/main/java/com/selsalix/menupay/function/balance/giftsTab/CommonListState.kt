/*
 * Maps list loading to adapter rows: createFrom picks one of four states from the items and a
 * loading flag, and bindToAdapter turns the chosen state into rows for a DelegateAdapter and
 * signals whether the list is empty.
 */
package com.selsalix.menupay.function.balance.giftsTab

import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.adapter.DisplayableItem
import com.selsalix.menupay.views.LoadingDisplayableItem

sealed class CommonListState<T> {
	/**
	 * Exactly one of onEmpty or onNotEmpty runs before the adapter update; Loading counts as not
	 * empty because it shows one loading row.
	 */
	fun bindToAdapter(
		adapter: DelegateAdapter,
		itemCreator: ((T) -> DisplayableItem),
		loadingCreator: () -> DisplayableItem = { LoadingDisplayableItem() },
		onEmpty: () -> Unit,
		onNotEmpty: () -> Unit,
	) {
		val list = when (this) {
			is Loading -> {
				onNotEmpty()
				listOf(loadingCreator())
			}
			is Empty -> {
				onEmpty()
				emptyList()
			}
			is Items -> {
				onNotEmpty()
				items.map { itemCreator(it) }
			}
			is ItemsWithLoading -> {
				onNotEmpty()
				items.map { itemCreator(it) } + loadingCreator()
			}
		}
		adapter.updateItems(list)
	}

	class Loading<T> : CommonListState<T>()
	class Empty<T> : CommonListState<T>()
	data class Items<T>(val items: List<T>) : CommonListState<T>()
	data class ItemsWithLoading<T>(val items: List<T>) : CommonListState<T>()

	companion object {
		fun <T> createFrom(items: List<T>, isLoading: Boolean): CommonListState<T> {
			return when {
				// Example: three items with isLoading true give ItemsWithLoading, so four rows; no
				// items and not loading give Empty.
				items.isNotEmpty() && isLoading -> ItemsWithLoading(items)
				items.isNotEmpty() && !isLoading -> Items(items)
				isLoading && items.isEmpty() -> Loading()
				!isLoading && items.isEmpty() -> Empty()
				else -> Loading()
			}
		}
	}
}
