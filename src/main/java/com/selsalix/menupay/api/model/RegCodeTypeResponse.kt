/*
 * Wraps the available types as one list of KeyTitlePair entries.
 */
package com.selsalix.menupay.api.model

data class RegCodeTypeResponse(
    val types: List<KeyTitlePair>
)
