/*
 * Turns a picker model into a KeyTitlePair, using its id as key.
 */
@file:JvmName("KeyTitlePairKt")

package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.picker.PickerController

fun PickerController.PickerModel.toKeyTitlePair(): KeyTitlePair = KeyTitlePair(id, title)
