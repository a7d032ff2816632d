/*
 * Holds the success flag, two message texts and a page number shared by response classes; only
 * this class can set them.
 */
package com.selsalix.menupay.api.model

open class BaseResponse {
    var isSuccess = false
        private set

    var message: String? = null
        private set

    var msg: String? = null
        private set

    var page = 0
        private set
}
