/*
 * Lists the discount kinds and maps each one to a colored percentage style.
 */
package com.selsalix.menupay.function.discover.discounts.model

import com.selsalix.menupay.function.discover.views.PercentageView.PercentageType

enum class DiscountType {
    bonus,
    regularDiscount,
    specialDiscount;

    /**
     * The when is exhaustive, so a new constant will not compile until it is given a color here.
     */
    fun toPercentageType(): PercentageType {
        return when (this) {
            bonus -> PercentageType.BLUE
            regularDiscount -> PercentageType.GREEN
            specialDiscount -> PercentageType.YELLOW
        }
    }
}
