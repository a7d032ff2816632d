/*
 * Pairs a key with a title, and lazily builds one cached picker model from them per instance.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.picker.PickerController

data class KeyTitlePair(
    val key: String,
    val title: String
) {
    val pickerModel: PickerController.PickerModel by lazy { PickerController.PickerModel(key, title) }
}
