package com.selsalix.menupay.utils

import com.selsalix.menupay.Config
import com.selsalix.menupay.api.model.SilentPushModel

import java.security.MessageDigest

object Utils {

    /**
     * The PIN is never sent, only SHA-256 hex of "<pin><memberId><salt>". Payments salt it with
     * the pre-pay or order id, so one hash cannot pay twice; setting and checking the PIN use none.
     */
    fun createPinHash(pin: String, memberId: Int, salt: String?): String =
        sha256Hex("$pin$memberId${salt.orEmpty()}")

    /**
     * Lower-case hex, two digits per byte.
     */
    fun bytesToHex2(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /**
     * Null when the payload is not a silent push JSON object.
     */
    fun parseSilentPush(data: String): SilentPushModel? = try {
        Config.moshi.adapter(SilentPushModel::class.java).fromJson(data)
    } catch (e: Exception) {
        null
    }

    private fun sha256Hex(input: String): String =
        bytesToHex2(MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8)))
}
