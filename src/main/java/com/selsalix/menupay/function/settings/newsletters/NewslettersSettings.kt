/*
 * Holds the notifications flag and the list of newsletter types.
 */
package com.selsalix.menupay.function.settings.newsletters

data class NewslettersSettings(val receiveNotifications: Boolean,
                      val types: List<NewslettersType>)
