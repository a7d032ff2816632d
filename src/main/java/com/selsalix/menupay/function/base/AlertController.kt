package com.selsalix.menupay.function.base

/**
 * A controller shown as a dialog by AlertControllerBuilder. It sits alone in the dialog's router,
 * so router.handleBack() closes the dialog.
 */
abstract class AlertController : BaseController() {

    open val widthMatchParent: Boolean = false

    open val closeOnTouchOutside: Boolean = false

    fun setLoading(loading: Boolean) = showLoading(loading)
}
