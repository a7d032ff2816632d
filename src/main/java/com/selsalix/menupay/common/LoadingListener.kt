/*
 * Declares two calls for showing and hiding a loading state.
 */
package com.selsalix.menupay.common

interface LoadingListener {

    fun showLoading()

    fun hideLoading()

}
