/*
 * Holds the selected bottom-navigation tab index and the fixed list of five tab entries. The index
 * changes only when a NavigationBarTapped event is reduced into a copied state.
 */
package com.selsalix.menupay.main

import com.selsalix.menupay.R
import com.trafi.state.State

data class MainState(
    val navigationIndex: Int = 0
) : State<MainState, MainState.Event> {

    /**
     * This property is declared in the class body, not the constructor, so it is left out of
     * equals, hashCode and copy, and each copy rebuilds the list.
     */
    val menuItems = listOf(
        MainNavigationEntry(R.string.tab_discover, R.drawable.ic_nav_dine),
        MainNavigationEntry(R.string.tab_pay, R.drawable.ic_payment),
        MainNavigationEntry(R.string.tab_nearby, R.drawable.ic_nav_nearby),
        MainNavigationEntry(R.string.common_search, R.drawable.ic_search_outlined),
        MainNavigationEntry(R.string.tab_profile, R.drawable.ic_nav_profile)
    )

    sealed class Event {
        data class NavigationBarTapped(val index: Int): Event()
    }

    override fun reduce(event: Event): MainState {
        return when (event) {
            is Event.NavigationBarTapped -> copy(navigationIndex = event.index)
        }
    }

    override fun clearCommand(): MainState {
        return copy()
    }
}
