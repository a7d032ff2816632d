package com.selsalix.menupay.utils.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a DelegateAdapter. The layout id is also the row's view type.
 */
interface DisplayableItem {
    val layoutId: Int

    /**
     * True when other stands for the same row, so a change is an update rather than a new row.
     */
    fun isSameItem(other: DisplayableItem): Boolean

    fun isSameContent(other: DisplayableItem): Boolean

    fun bind(view: View) {}

    fun bind(view: View, position: Int) = bind(view)

    /**
     * Called with the payloads from getChangePayload instead of a full bind.
     */
    fun bindPartially(view: View, payload: List<Any>) = bind(view)

    /**
     * Called on the old item when isSameItem holds but isSameContent does not; null rebinds fully.
     */
    fun getChangePayload(newItem: DisplayableItem): Any? = null

    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {}

    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {}
}
