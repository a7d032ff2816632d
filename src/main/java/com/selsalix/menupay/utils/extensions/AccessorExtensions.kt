package com.selsalix.menupay.utils.extensions

import android.content.Context
import android.location.Location

import com.google.android.gms.maps.model.LatLng

// Function forms of the px, spPx, latLng, bagFeeAmountToCents and colour properties, for the
// callers that use them as functions.

fun getPx(dp: Int): Float = dp.px

@JvmName("pxOf")
fun Int.getPx(): Float = px

fun getSpPx(sp: Int): Float = sp.spPx

fun Location.getLatLng(): LatLng = latLng

fun String.getBagFeeAmountToCents(): Int = bagFeeAmountToCents

fun getAccent2(context: Context): Int = context.accent2

fun getError(context: Context): Int = context.error

fun getLines(context: Context): Int = context.lines
