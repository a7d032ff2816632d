/*
 * Hooks for a tab opening or closing; both do nothing by default.
 */
package com.selsalix.menupay.main

interface TabController {
    fun onTabClosed() {}
    fun onTabOpened() {}
}
