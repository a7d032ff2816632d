/*
 * Groups string resource ids for a success message, with the button label defaulting to the common
 * continue text.
 */
package com.selsalix.menupay.common

import androidx.annotation.StringRes
import com.selsalix.menupay.R

data class SuccessMessageResources(
    @StringRes val title: Int,
    @StringRes val message: Int,
    @StringRes val buttonTitle: Int = R.string.common_continue
)
