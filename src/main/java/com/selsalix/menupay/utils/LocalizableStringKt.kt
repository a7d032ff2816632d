/*
 * Wraps a string resource id in a LocalizableString through resId.localized().
 */
@file:JvmName("LocalizableStringKt")

package com.selsalix.menupay.utils

import androidx.annotation.StringRes

fun @receiver:StringRes Int.localized() = LocalizableString.from(this)
