/*
 * Bundles a list of NewsAndPromo items with a boolean lastPage flag.
 */
package com.selsalix.menupay.api.model

data class NewsAndPromosResponse(val lastPage : Boolean, val items : List<NewsAndPromo>)
