/*
 * Gives named, typed access to app preferences through the Context get*Pref and set*Pref
 * extensions, and keeps every key as a private constant so the reader and the writer of a setting
 * use the same string. Settings come as getter and setter pairs over one key. The token and the
 * PIN code also have clear functions, which write null through setStringPref. What a getter
 * returns for a key that was never set, and where the values live, is decided by those extensions.
 */
package com.selsalix.menupay.utils

import android.content.Context

import com.selsalix.menupay.utils.extensions.getBooleanPref
import com.selsalix.menupay.utils.extensions.getIntPref
import com.selsalix.menupay.utils.extensions.getStringPref
import com.selsalix.menupay.utils.extensions.setBooleanPref
import com.selsalix.menupay.utils.extensions.setIntPref
import com.selsalix.menupay.utils.extensions.setStringPref

object PreferenceUtils {

    /**
     * These are the stored key strings; renaming one leaves values saved under the old name
     * unreachable.
     */
    private const val TOKEN = "_token"
    private const val MEMBER_ID = "member_id"
    private const val FINGERPRINT = "fingerprint"
    private const val TOUR_SHOWED_KEY = "TOUR_SHOWED_KEY"
    private const val SHOW_SPOON_ANIMATION = "SHOW_SPOON_ANIMATION"
    private const val USER_PIN_CODE = "USER_PIN_CODE"
    private const val BRANCH_IO_JSON = "branch_io_object"
    private const val TRIAL_END_HIDDEN = "TRIAL_END_HIDDEN"
    private const val IS_TRIAL = "IS_TRIAL"
    private const val PLOT_NOTIFICATIONS = "plot_notifications"

    // TOKEN
    fun getToken(context: Context): String? = context.getStringPref(TOKEN)

    fun setToken(context: Context, token: String) = context.setStringPref(TOKEN, token)

    /**
     * The member id is kept as an Int, and the value returned for an unset key comes from
     * getIntPref.
     */
    fun getMemberId(context: Context): Int = context.getIntPref(MEMBER_ID)

    fun setMemberId(context: Context, memberId: Int) = context.setIntPref(MEMBER_ID, memberId)

    /**
     * Clears by writing null through setStringPref instead of removing the key.
     */
    fun clearToken(context: Context) = context.setStringPref(TOKEN, null)

    // FINGERPRINT
    fun setFingerprint(context: Context, isUsing: Boolean) {
        context.setBooleanPref(FINGERPRINT, isUsing)
    }

    /**
     * Like the other boolean getters here, a flag that was never set returns whatever default
     * getBooleanPref uses.
     */
    fun getFingerprint(context: Context): Boolean {
        return context.getBooleanPref(FINGERPRINT)
    }

    // TOUR
    fun setTourShowed(context: Context, isShowed: Boolean) {
        context.setBooleanPref(TOUR_SHOWED_KEY, isShowed)
    }

    fun isTourShowed(context: Context): Boolean {
        return context.getBooleanPref(TOUR_SHOWED_KEY)
    }

    // SPOON ANIMATION
    fun setSpoonAnimationShowed(context: Context, isShowed: Boolean) {
        context.setBooleanPref(SHOW_SPOON_ANIMATION, isShowed)
    }

    fun isSpoonAnimationShowed(context: Context): Boolean {
        return context.getBooleanPref(SHOW_SPOON_ANIMATION)
    }

    // PIN CODE
    fun setUserPinCode(context: Context, code: String) {
        context.setStringPref(USER_PIN_CODE, code)
    }

    fun getUserPinCode(context: Context): String? {
        return context.getStringPref(USER_PIN_CODE)
    }

    fun clearUserPinCode(context: Context) {
        context.setStringPref(USER_PIN_CODE, null)
    }

    // BRANCH JSON
    fun setBranchJson(context: Context, json: String?) {
        // Accepts null, so callers can clear the stored JSON string by passing it.
        context.setStringPref(BRANCH_IO_JSON, json)
    }

    fun getBranchJson(context: Context): String? {
        return context.getStringPref(BRANCH_IO_JSON)
    }

    // TRIAL END
    fun setTrialEndHidden(context: Context, isHidden: Boolean) {
        context.setBooleanPref(TRIAL_END_HIDDEN, isHidden)
    }

    fun getTrialEndHidden(context: Context): Boolean {
        return context.getBooleanPref(TRIAL_END_HIDDEN)
    }

    // TRIAL
    fun getIsTrial(context: Context): Boolean = context.getBooleanPref(IS_TRIAL)

    fun setIsTrial(context: Context, isTrial: Boolean) {
        context.setBooleanPref(IS_TRIAL, isTrial)
    }
}
