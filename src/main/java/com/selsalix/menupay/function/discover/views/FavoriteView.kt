/*
 * Cross-fades between an enabled and a disabled child view to show a favourite flag, with a
 * loading view visible while the fade runs. Setting isFavorite snaps the alphas with no animation,
 * while animateFavoriteChange fades from the current alphas and sets isFavorite when the fade
 * stops.
 */
package com.selsalix.menupay.function.discover.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.github.florent37.viewanimator.ViewAnimator
import com.selsalix.menupay.R
import kotlinx.android.synthetic.main.view_favorite.view.*

class FavoriteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  private companion object {
    const val ANIMATION_DURATION = 300L
  }

  private var animator: ViewAnimator? = null

  var isFavorite: Boolean = false
    set(value) {
      field = value

      getShowHideViews(value).apply {
        first.alpha = 1f
        second.alpha = 0f
      }
    }

  init {
    inflate(context, R.layout.view_favorite, this)
  }

  fun animateFavoriteChange(isFavorite: Boolean) {
    // Cancelling the running fade and starting from each view's current alpha lets a quick second
    // toggle continue from where the first left off.
    animator?.cancel()

    val (show, hide) = getShowHideViews(isFavorite)

    animator = ViewAnimator.animate(show)
      .onStart {
        favoriteLoading.visibility = View.VISIBLE
      }
      .alpha(show.alpha, 1f)
      .andAnimate(hide)
      .alpha(hide.alpha, 0f)
      .duration(ANIMATION_DURATION)
      .onStop {
        favoriteLoading.visibility = View.GONE
        this.isFavorite = isFavorite
      }
      .start()
  }

  // true gives (favoriteEnabled, favoriteDisabled) and false the reverse; the first view is shown
  // and the second hidden.
  private fun getShowHideViews(isFavorite: Boolean): Pair<View, View> {
    val show = when (isFavorite) {
      true -> favoriteEnabled
      false -> favoriteDisabled
    }

    val hide = when (isFavorite) {
      false -> favoriteEnabled
      true -> favoriteDisabled
    }

    return Pair(show, hide)
  }
}
