/*
 * Edits a ConstraintLayout's constraints through a ConstraintSet copied from the layout and then
 * applies the set back to it. connect gives each view an id first, because constraints are keyed
 * by view id.
 */
package com.selsalix.menupay.utils.extensions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.changeConstraints(block: ConstraintSet.() -> Unit) {
    constraintSet.apply {
        block()
        applyTo(this@changeConstraints)
    }
}

/**
 * Each read returns a fresh copy, so edits to it never reach the layout until applyTo is called.
 */
val ConstraintLayout.constraintSet: ConstraintSet
    get() = ConstraintSet()
        .apply {
            clone(this@constraintSet)
        }

fun ConstraintSet.connect(startView: View, startSide: Int, endView: View, endSide: Int, margin: Int? = null) {
    startView.applyIdIfNone()
    endView.applyIdIfNone()

    if (margin != null) connect(startView.id, startSide, endView.id, endSide, margin)
    else connect(startView.id, startSide, endView.id, endSide)
}

fun View.applyIdIfNone() {
    // -1 is View.NO_ID, the value a view has when no id has been set.
    if (id == -1) {
        id = View.generateViewId()
    }
}
