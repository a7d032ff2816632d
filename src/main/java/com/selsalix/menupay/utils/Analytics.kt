/*
 * Logs app events to Firebase Analytics. Each public track method fills a Bundle with its own
 * keys, then trackEvent adds the entrance type, an optional Branch campaign source, a hashed user
 * id and a local timestamp. Entrance data comes from a Branch JSON held in preferences.
 * trackAppLaunch clears that JSON only after logging its own event, so app_open still reports the
 * Branch entrance and later events report app. Booking-intention events are logged only after
 * currentRestaurantPath has been set.
 */
package com.selsalix.menupay.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.selsalix.menupay.api.model.PaymentSuccessResponse
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class Analytics (private val context: Context) {

    /**
     * trackRestaurantEvent drops its event entirely while this is null, and nothing in this class
     * resets it after use.
     */
    var currentRestaurantPath: NavigationPath? = null

    /**
     * Each eventKey is passed unchanged as the Firebase event name.
     */
    enum class EventType (val eventKey: String){
        FIRST_LAUNCH("first_app_open"),
        APP_LAUNCH("app_open"),

        REGISTRATION_FORM("completed_personal_information"),
        REGISTRATION_ADD_CARD("signup_adding_payment_card"),
        REGISTRATION_WELCOME("sign_up_complete"),

        HOME_EVENT_SERVICE("events_service"),

        PAY_NOW("begin_payment"),
        THANK_YOU("complete_payment"),
        ADD_CARD("adding_payment_card"),

        BOOKING_INTENTION("booking_intention")
    }

    enum class EntranceType(val key: String) {
        APP("app"),
        PUSH("push_notification"),
        BRANCH("branch_io")
    }

    enum class NavigationPath(val eventKey: String) {
        PUSH("push_notification"),
        NEAR_ME("places_near_me"),
        NEW_IN_MENUCARD("new_in_menucard"),
        GOOD_FOR_BUSINESS("good_for_business"),
        PICK_CUISINE("pick_a_cuisine"),
        TAKEOUT("takeout"),
        PROMOTION("promotion")
    }

    enum class RestaurantAction(val eventKey: String) {
        RESTAURANT_BOOK("book_table_clicked"),
        RESTAURANT_SHOW_MENU("show_menu_clicked"),
        RESTAURANT_WEBSITE("website_clicked"),
        RESTAURANT_PHONE("phone_clicked"),
        RESTAURANT_DIRECTION("directions")
    }

    fun trackAppLaunch(){
        val params = Bundle()
        trackEvent(EventType.APP_LAUNCH, params)
        PreferenceUtils.setBranchJson(context, null)
    }

    fun trackFirstLaunch(){
        val params = Bundle()
        trackEvent(EventType.FIRST_LAUNCH, params)
    }

    fun trackRegistrationForm(optIn: Boolean){
        val params = Bundle()
        if (optIn) {
            params.putString(KEY_REGISTRATION_EVENT_SERVICE, VALUE_OPT_IN)
        } else {
            params.putString(KEY_REGISTRATION_EVENT_SERVICE, VALUE_OPT_OUT)
        }
        trackEvent(EventType.REGISTRATION_FORM, params)
    }

    /**
     * When added is false, the card_status key is left out rather than sent with another value.
     */
    fun trackRegistrationAddCard(added: Boolean){
        val params = Bundle()
        if (added) {
            params.putString(KEY_CARD_STATUS, VALUE_CARD_ADDED)
        }
        trackEvent(EventType.REGISTRATION_ADD_CARD, params)
    }

    fun trackRegistrationWelcome(){
        val params = Bundle()
        trackEvent(EventType.REGISTRATION_WELCOME, params)
    }

    fun trackEventService(){
        val params = Bundle()
        trackEvent(EventType.HOME_EVENT_SERVICE, params)
    }

    fun trackPayNow(restaurantId: String){
        val params = Bundle()
        params.putString(KEY_RESTAURANT_ID, restaurantId)
        trackEvent(EventType.PAY_NOW, params)
    }

    fun trackThankYou(responseData: PaymentSuccessResponse){
        // Integer math truncates the paid share before subtracting it. For example, 750 paid of
        // 1000 gives 100 - 75 = 25, and 666 of 1000 gives 100 - 66 = 34. A pre-discount amount of
        // zero throws ArithmeticException.
        val discountValue: Int = 100 - responseData.totalPaid.amountInCents * 100 / responseData.totalAmountBeforeDiscount.amountInCents

        val params = Bundle()
        params.putString(KEY_RESTAURANT_ID, responseData.restaurantId.toString())
        // The amount sent is the total before the discount, in cents, as a string.
        params.putString(KEY_AMOUNT, responseData.totalAmountBeforeDiscount.amountInCents.toString())
        params.putString(KEY_DISCOUNT, discountValue.toString())
        trackEvent(EventType.THANK_YOU, params)
    }

    fun trackAddPaymentCardSuccess(){
        val params = Bundle()
        trackEvent(EventType.ADD_CARD, params)
    }

    fun trackRestaurantEvent(restaurantId: String, action: RestaurantAction){
        val params = Bundle()
        // With no navigation path set, no keys are added and no event is logged.
        currentRestaurantPath?.let {
            params.putString(KEY_RESTAURANT_ID, restaurantId)
            params.putString(KEY_RESTAURANT_NAV_PATH, it.eventKey)
            params.putString(KEY_ACTION, action.eventKey)
            trackEvent(EventType.BOOKING_INTENTION, params)
        }
    }

    private fun getFirebaseAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    /**
     * Changes the caller's Bundle in place, adding the shared keys after the event-specific ones.
     */
    private fun trackEvent(event: EventType, params: Bundle) {
        params.putString(KEY_ENTRANCE_TYPE, getEntranceType(context).key)
        val entranceSource = getEntranceSource()
        if(entranceSource != null)
            params.putString(KEY_ENTRANCE_SOURCE, entranceSource)

        // Only a SHA-256 hex hash of the member id is sent as user_id.
        val userId =  getTrackId(PreferenceUtils.getMemberId(context))
        params.putString(KEY_TRACK_ID, userId)
        params.putString(KEY_TIMESTAMP, getDate())

        getFirebaseAnalytics().logEvent(event.eventKey, params)
    }

    private fun getEntranceType(context: Context): EntranceType {
        // Any stored Branch JSON marks the entrance as BRANCH, whether or not it holds a campaign.
        return if (PreferenceUtils.getBranchJson(context) != null) EntranceType.BRANCH else EntranceType.APP
    }

    private fun getEntranceSource(): String? {
        // The stored JSON is parsed again on every event, and malformed JSON makes the JSONObject
        // constructor throw JSONException.
        val branchJson = PreferenceUtils.getBranchJson(context)
        // A Branch link without a campaign gives no source.
        return if(branchJson != null) JSONObject(branchJson).optString("~campaign", null) else null
    }

    private fun getDate(): String {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads. It uses the device time zone.
        val dateFormat: DateFormat = SimpleDateFormat(TIMESTAMP_FORMAT, Locale.getDefault())
        return dateFormat.format(Date())
    }

    private fun getTrackId(memberId: Int): String {
        return get256Hash(getHashableId(memberId))
    }

    private fun get256Hash(input: String): String {
        val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
        digest.reset()
        val bytes: ByteArray = digest.digest(input.toByteArray(Charsets.UTF_8))
        return Utils.bytesToHex2(bytes)
    }

    private fun getHashableId(memberId: Int): String {
        // A member id of 0 maps to the fixed placeholder, so every caller with id 0 gets the same
        // track id. For example, 42 is hashed as the string 42Menucard.
        val id: String = if (memberId != 0) {
            memberId.toString()
        } else {
            "00000"
        }
        return "${id}Menucard"
    }

    companion object {
        const val KEY_ENTRANCE_TYPE = "entrance_type"
        const val KEY_ENTRANCE_SOURCE = "entrance_source"
        const val KEY_RESTAURANT_ID = "restaurant_id"
        const val KEY_RESTAURANT_NAV_PATH = "navigation_path"
        const val KEY_ACTION = "action"
        const val KEY_CARD_STATUS = "card_status"
        const val KEY_REGISTRATION_EVENT_SERVICE = "events_service"
        const val KEY_AMOUNT = "totalAmount"
        const val KEY_DISCOUNT = "discount_percentage"
        const val KEY_TRACK_ID = "user_id"
        const val KEY_TIMESTAMP = "timestamp"

        const val VALUE_CARD_ADDED = "added"
        const val VALUE_OPT_IN = "opt_in"
        const val VALUE_OPT_OUT = "opt_out"

        /**
         * The pattern has no zone offset, so the timestamp is local time with nothing to mark
         * which zone.
         */
        const val TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
