/*
 * Holds one news or promotion entry with its id, title, short description and date.
 */
package com.selsalix.menupay.api.model

data class NewsAndPromo(val id : Long, val title : String, val shortDescription : String, val date : Long)
