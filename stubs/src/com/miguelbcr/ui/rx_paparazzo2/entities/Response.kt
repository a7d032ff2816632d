// Stand-in for the RxPaparazzo library: the result code and data of a camera or gallery request.
package com.miguelbcr.ui.rx_paparazzo2.entities

class Response<D>(private val resultCode: Int, private val data: D) {
    fun resultCode(): Int = resultCode

    fun data(): D = data
}
