/*
 * Pairs one page of section content with its page number and an end-of-pages flag.
 */
package com.selsalix.menupay.function.discover.main

import com.selsalix.menupay.api.model.DiscoverSectionContentResponse

data class PagedSectionContent(val content: DiscoverSectionContentResponse, val page: Int, val noMorePages: Boolean = false)
