/*
 * Resolves a few color resources to ARGB ints through ContextCompat, so callers can read them as
 * Context properties, and each read looks the color up again.
 */
package com.selsalix.menupay.utils.extensions

import android.content.Context
import androidx.core.content.ContextCompat
import com.selsalix.menupay.R

val Context.lines get() = ContextCompat.getColor(this, R.color.lines)
val Context.accent2 get() = ContextCompat.getColor(this, R.color.accent2)
val Context.error get() = ContextCompat.getColor(this, R.color.error)
val Context.inactiveText get() = ContextCompat.getColor(this, R.color.inactiveText)
