/*
 * Shows balances in a vertical carousel next to a circle view and reports the balance that settles
 * at the center. Setting balances rebuilds the adapter's rows. While scrolling, the layout
 * manager's center listener only records selectedPosition. When scrolling goes idle,
 * onBalanceSelected runs if that index differs from lastSelectedPosition; it animates the circle
 * and calls balanceSelectionListener. A tap smooth-scrolls the row to the center and follows the
 * same path, while selectCurrency jumps straight to a row and updates both positions itself.
 */
package com.selsalix.menupay.function.balance

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CenterScrollListener
import com.azoft.carousellayoutmanager.ItemTransformation
import com.selsalix.menupay.R
import com.selsalix.menupay.function.balance.model.MenuCardBalance
import com.selsalix.menupay.function.balance.model.MenuCardCurrency
import com.selsalix.menupay.function.discover.views.BalanceCircleView
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import kotlinx.android.synthetic.main.view_multi_balance.view.*
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.sign

class MultiBalanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val adapter = DelegateAdapter()
    private val layoutManager = CarouselLayoutManager(RecyclerView.VERTICAL, true).apply {
        setPostLayoutListener(MultiBalanceLayoutListener())
        addOnItemSelectionListener(object : CarouselLayoutManager.OnCenterItemSelectionListener {
            override fun onCenterItemChanged(position: Int) {
                // Only records the centered index; listeners wait until the scroll goes idle.
                selectedPosition = position
            }
        })
    }
    /**
     * Index last passed to onBalanceSelected or set by selectCurrency; used to skip repeated
     * notifications.
     */
    private var lastSelectedPosition = 0
    private var selectedPosition = 0
    var balanceSelectionListener: ((MenuCardBalance) -> Unit)? = null

    init {
        View.inflate(context, R.layout.view_multi_balance, this)
        multiBalanceRecycler.layoutManager = layoutManager
        multiBalanceRecycler.setHasFixedSize(true)
        multiBalanceRecycler.addOnScrollListener(CenterScrollListener())
        multiBalanceRecycler.adapter = adapter
        multiBalanceRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scrolling from row 0 to row 2 and back to row 0 before idle leaves both
                    // indexes at 0, so nothing fires.
                    if (selectedPosition != lastSelectedPosition) {
                        lastSelectedPosition = selectedPosition
                        onBalanceSelected(selectedPosition)
                    }
                }
            }
        })

    }

    fun selectCurrency(currency: MenuCardCurrency) {
        // Returns without change when balances is null or no entry has this currency (indexOfFirst
        // gives -1).
        val index = balances?.indexOfFirst { it.currency == currency }?.takeIf { it >= 0 } ?: return

        multiBalanceRecycler.scrollToPosition(index)
        // Setting both indexes to the target stops the idle check from treating this jump as a new
        // user selection.
        selectedPosition = index
        lastSelectedPosition = index
        circleView.drawCircle(balances!![index].amount)
    }

    private fun onItemClick(position: Int) {
        multiBalanceRecycler.smoothScrollToPosition(position)
    }

    private fun onBalanceSelected(itemIndex: Int) {
        balances?.let { circleView.animateCircle(it[itemIndex].amount) }
        balances?.get(itemIndex)?.also { balance ->
            balanceSelectionListener?.invoke(balance)
        }
    }

    var balances: List<MenuCardBalance>? = null
        set(value) {
            field = value
            if (value != null && value.isNotEmpty()) {
                // Each row gets onItemClick, so tapping row n smooth-scrolls the carousel to n.
                adapter.updateItems(value.map { MultiBalanceItem(it, ::onItemClick) })
            } else {
                adapter.updateItems(listOf())
            }
        }

    private class MultiBalanceLayoutListener : CarouselLayoutManager.PostLayoutListener {

        override fun transformChild(
            child: View, itemPositionToCenterDiff: Float, orientation: Int
        ): ItemTransformation {
            var diff = itemPositionToCenterDiff
            // Push items beyond the visible range further away from the center
            if (diff < -1.7f) {
                diff += (diff + 1.7f) * 5
            } else if (diff > 1.3f) {
                diff += (diff - 1.3f) * 5
            }

            // scale = 2·(1 − 2/π·atan(|diff|+1)): diff 0 gives atan(1) = π/4 and scale 1; diff 1
            // gives about 0.59; scale tends to 0 as |diff| grows.
            val scale = (2 * (-atan(abs(diff) + 1.0) * 2 / PI + 1)).toFloat()
            // Shift grows as the item shrinks, e.g. about 0.41 of the row height at diff 1, and
            // zero at the center; sign(diff) sets its direction.
            val childX = (1f - scale) * child.measuredHeight
            val translateX = childX * sign(diff)

            // Text fades towards the inactive color as the item moves away from the center
            var defaultColor = ContextCompat.getColor(child.context, R.color.textLight)
            val secondaryColor = ContextCompat.getColor(child.context, R.color.inactiveText)
            // Beyond one position the text is fully inactive; in between, |diff| is the inactive
            // share, e.g. diff −0.25 gives 25% inactive and 75% light.
            defaultColor = when {
                diff >= 1 || diff <= -1 -> secondaryColor
                diff == 0f -> defaultColor
                diff > 0 -> blendColors(secondaryColor, defaultColor, diff)
                else -> blendColors(secondaryColor, defaultColor, 0 - diff)
            }
            (child as ConstraintLayout).children.forEach {
                if (it is TextView) {
                    it.setTextColor(defaultColor)
                }
            }
            return ItemTransformation(scale, scale, 0f, translateX)
        }

        /**
         * ratio weights from and 1 − ratio weights to; alpha is dropped, so the result is opaque.
         */
        private fun blendColors(from: Int, to: Int, ratio: Float): Int {
            val inverseRatio = 1f - ratio
            val r = Color.red(from) * ratio + Color.red(to) * inverseRatio
            val g = Color.green(from) * ratio + Color.green(to) * inverseRatio
            val b = Color.blue(from) * ratio + Color.blue(to) * inverseRatio
            return Color.rgb(r.toInt(), g.toInt(), b.toInt())
        }
    }
}
