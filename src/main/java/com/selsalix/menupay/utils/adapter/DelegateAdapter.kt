/*
 * Each row type picks its own layout, view type and binding, and the adapter only routes
 * RecyclerView's callbacks to the item at a position. updateItems swaps in a new snapshot and
 * dispatches the diff. The binding then reads the new snapshot, and the adapter keeps no other
 * per-position state. Each ViewHolder remembers the item last bound to it and, separately, the
 * item that received the attach callback.
 */
package com.selsalix.menupay.utils.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A RecyclerView adapter whose rows bind themselves. updateItems diffs the new list against the
 * current one with the items' own comparisons.
 */
class DelegateAdapter : RecyclerView.Adapter<DelegateAdapter.ViewHolder>() {

    /**
     * Replaced on each update, never changed in place, so the diff callback can still read the
     * previous snapshot through oldItems.
     */
    private var items: List<DisplayableItem> = emptyList()

    /**
     * A PublishSubject replays nothing, so a subscriber only hears about last-row binds that
     * happen after it subscribes.
     */
    private val reachedEnd = PublishSubject.create<DisplayableItem>()

    /**
     * Emits the last item each time the last row is bound.
     */
    val listReachedEnd: Observable<DisplayableItem> = reachedEnd.hide()

    fun updateItems(newItems: List<DisplayableItem>) {
        val oldItems = items
        // Copied so that later changes to the caller's list cannot shift positions behind
        // RecyclerView's back.
        items = newItems.toList()
        // The diff runs on the calling thread before dispatch. For example, old [A, B] and new
        // [A', B], where A' is the same row as A with different content, make getChangePayload(A,
        // A') the payload that reaches onBindViewHolder for position 0.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].isSameItem(items[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].isSameContent(items[newPosition])
            override fun getChangePayload(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].getChangePayload(items[newPosition])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate viewType directly.
     */
    override fun getItemViewType(position: Int) = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = items[position]
        holder.item = item
        // An empty payload list means a full bind, including when getChangePayload returned null.
        if (payloads.isEmpty()) item.bind(holder.itemView, position)
        else item.bindPartially(holder.itemView, payloads)
        // Fires on every bind of the last row, partial rebinds included, so the same item can be
        // emitted more than once.
        if (position == items.lastIndex) reachedEnd.onNext(item)
    }

    // Attach and detach go to the item that was attached, even if the row was rebound meanwhile.
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        // Stays null for a holder that was never bound.
        holder.attachedItem = holder.item?.also { it.onViewAttachedToWindow(holder) }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.attachedItem?.onViewDetachedFromWindow(holder)
        holder.attachedItem = null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var item: DisplayableItem? = null
        internal var attachedItem: DisplayableItem? = null
    }
}
