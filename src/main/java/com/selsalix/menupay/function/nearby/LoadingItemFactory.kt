/*
 * Produces a new LoadingDisplayableItem on every call, so no instance is reused.
 */
package com.selsalix.menupay.function.nearby

import com.selsalix.menupay.views.LoadingDisplayableItem

class LoadingItemFactory : () -> LoadingDisplayableItem {
    override fun invoke(): LoadingDisplayableItem {
        return LoadingDisplayableItem()
    }

}
