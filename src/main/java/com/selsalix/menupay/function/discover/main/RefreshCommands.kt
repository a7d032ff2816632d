/*
 * Supplies the commands that refresh Discover: balances, sections, the newest app version and
 * expired credit cards.
 */
package com.selsalix.menupay.function.discover.main

/**
 * Commands issued to refresh the Discover sections
 */
internal object RefreshCommands: () -> List<DiscoverState.Command> {
    /**
     * A new list is built on each call, in this order.
     */
    override fun invoke(): List<DiscoverState.Command> = listOf(
        DiscoverState.Command.FetchBalances,
        DiscoverState.Command.FetchSections,
        DiscoverState.Command.GetNewestAppVersion,
        DiscoverState.Command.GetExpiredCreditCards
    )
}
