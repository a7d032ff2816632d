/*
 * Wraps a DiscoverSectionsResponseItem together with a separately supplied integer index.
 */
package com.selsalix.menupay.api.model

data class DiscoverSection(val index: Int, val section: DiscoverSectionsResponseItem)
