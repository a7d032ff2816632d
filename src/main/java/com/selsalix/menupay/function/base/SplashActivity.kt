/*
 * Decides which screen to open at launch. It first asks the Branch SDK for a deep-link session,
 * and only if the referring params hold no restaurant id does it parse the intent's data string
 * against a chain of substring checks. Each route ends in an open* helper, which starts
 * LoginActivity when PreferenceUtils has no stored token and MainActivity otherwise, usually with
 * a Constants extra naming the target screen, and then finishes the splash. No navigation happens
 * until the Branch callback runs, because handleOtherDeepLink is called only from inside it.
 */
package com.selsalix.menupay.function.base

import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import com.selsalix.menupay.Config
import com.selsalix.menupay.api.model.BranchIoModel
import com.selsalix.menupay.function.login.LoginActivity
import com.selsalix.menupay.main.MainActivity
import com.selsalix.menupay.utils.Constants
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.logError
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

class SplashActivity : Activity() {
    companion object {
        /**
         * These markers are matched with contains anywhere in the string, so a URI can match
         * several of them; the order of checks in handleOtherDeepLink decides the winner, e.g. a
         * URI holding both "faq" and "restaurants" opens the FAQ.
         */
        private var ACUBIZ_DEEPLINK_PART = "signUp?signUpCode"
        private var MAIL_DEEPLINK_PART = "newsletter.mail.example"
        private var PLOT_RESTAURANT = "plot/restaurantId"
        private var OPEN_GIFT_CARD = "gavekort-til-restaurant"
        private var OPEN_RESTAURANT = "restaurants"
        private var OPEN_FAQ = "faq"
        private var OPEN_EVENT_SERVICE = "event-service"
        private var OPEN_CONTACT_US = "contact-us"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda runs only when getBranchLink returns null, so intent parsing waits for Branch
        // to finish initialising.
        checkBranchDeepLink {
            handleOtherDeepLink()
        }
    }

    private fun getBranchLink(referringParams: JSONObject): String? {
        return getRestIdSafe(referringParams)
    }

    private fun checkBranchDeepLink(function: () -> Unit) {
        Branch.getInstance()
            .initSession(object : Branch.BranchReferralInitListener {
                // The error argument is not read; a null id from getBranchLink is the only signal
                // to fall back.
                override fun onInitFinished(referringParams: JSONObject, error: BranchError?) {
                    val branchLink = getBranchLink(referringParams)
                    if (branchLink == null) {
                        function.invoke()
                    } else {
                        openRestaurantFromPush(branchLink)
                    }
                }
            }, intent.data, this)
    }

    private fun handleOtherDeepLink() {
        val data: String? = intent?.dataString
        val action: String? = intent?.action
        if (data == null) {
            regularStart()
        } else if (isAcubiz(data)) {
            // Takes the text after the first "=", e.g. "...signUp?signUpCode=abc" gives "abc";
            // anything after a second "=" is dropped because only index 1 is used.
            val toke = data.split("=")[1]
            // This is the one route that passes its payload to LoginActivity as well as to
            // MainActivity.
            if (PreferenceUtils.getToken(this) == null) {
                openFollowingActivityAcubiz(toke, LoginActivity::class.java)
            } else {
                openFollowingActivityAcubiz(toke, MainActivity::class.java)
            }
        } else {
            // A geo push can be flagged by the data string here or by the intent action at the
            // later check, which runs only after the plot-restaurant test.
            if (isPlotGeoPush(data)) {
                handlePlotGeoPush()
            } else if (isPlotRestaurant(data)) {
                // For example, "...plot/restaurantId=42" yields "42".
                openRestaurantFromPush(intent.dataString!!.split("=")[1])
            } else if (isPlotGeoPush(action!!)) {
                handlePlotGeoPush()
            } else if (isMail(data)) {
                val str = data.split("=")[1]
                // The mail link's value is tested while still URL-encoded, then decoded, and its
                // last path segment is used, e.g. "restaurants%2F17" decodes to "restaurants/17"
                // and gives "17".
                if (isRestaurant(str)) {
                    val decoded = URLDecoder.decode(str, StandardCharsets.UTF_8.toString())
                    openRestaurantFromPush(decoded.split("/").last())
                } else {
                    openRestaurants()
                }
            } else if (isFAQ(data)) {
                openFAQ()
            } else if (isEventService(data)) {
                openEventService()
            } else if (isContactUs(data)) {
                openContactUs()
            } else if (isGift(data)) {
                openGift()
            } else if (isRestaurant(data)) {
                // Uses the last path segment; "…/restaurants/5" gives "5", while a trailing slash
                // gives "" and opens the list instead.
                val rest = intent.dataString!!.split("/").last()
                if (rest.isNotEmpty()) {
                    openRestaurantFromPush(rest)
                } else {
                    openRestaurants()
                }
            } else regularStart()
        }
    }

    /**
     * This is the only helper that also passes its extra to LoginActivity, and it sets the
     * clear-task flags on both paths.
     */
    private fun openContactUs() {
        if (PreferenceUtils.getToken(this) == null) {
            val i = Intent(applicationContext, LoginActivity::class.java)
            i.putExtra(Constants.OPEN_CONTACT_US, true)
            // NEW_TASK together with CLEAR_TASK discards the existing task, so the started
            // activity becomes its root.
            i.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        } else {
            val i = Intent(applicationContext, MainActivity::class.java)
            i.putExtra(Constants.OPEN_CONTACT_US, true)
            i.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        }
        finish()
    }

    private fun openEventService() {
        if (PreferenceUtils.getToken(this) == null) {
            val i = Intent(applicationContext, LoginActivity::class.java)
            startActivity(i)
        } else {
            val i = Intent(applicationContext, MainActivity::class.java)
            i.putExtra(Constants.OPEN_EVENT_SERVICE, true)
            i.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        }
        finish()
    }

    private fun openFAQ() {
        if (PreferenceUtils.getToken(this) == null) {
            val i = Intent(applicationContext, LoginActivity::class.java)
            startActivity(i)
        } else {
            val i = Intent(applicationContext, MainActivity::class.java)
            i.putExtra(Constants.OPEN_FAQ, true)
            i.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        }
        finish()
    }

    private fun openGift() {
        if (PreferenceUtils.getToken(this) == null) {
            val i = Intent(applicationContext, LoginActivity::class.java)
            startActivity(i)
        } else {
            val i = Intent(applicationContext, MainActivity::class.java)
            i.putExtra(Constants.OPEN_GIFT, true)
            i.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        }
        finish()
    }

    private fun handlePlotGeoPush() {
        try {
            // Strips every non-digit and joins the remaining digits in order, e.g. "x?id=58" gives
            // "58"; any exception, such as a null data string, falls back to regularStart.
            val regex = Pattern.compile("[^0-9]")
            val restaurantID = regex.matcher(intent.dataString).replaceAll("")
            openRestaurantFromPush(restaurantID)
        } catch (e: Exception) {
            e.printStackTrace()
            regularStart()
        }
    }

    /**
     * Parses the whole referring-params JSON with Config.moshi into BranchIoModel and returns its
     * restaurantId, or null when fromJson yields null; a parse IOException reaches the catch in
     * getRestIdSafe.
     */
    @Throws(IOException::class)
    private fun handleBranchIoPush(json: String): String? {
        val branchModel = Config.moshi.adapter(BranchIoModel::class.java).fromJson(json)
        var pushRestID: String? = null
        if (branchModel != null) {
            logError("received: $branchModel")
            pushRestID = branchModel.restaurantId
        }
        return pushRestID
    }

    /**
     * Uses no extras and default flags, so the chosen screen opens in its plain state.
     */
    private fun regularStart() {
        if (PreferenceUtils.getToken(this) == null) {
            val i = Intent(applicationContext, LoginActivity::class.java)
            startActivity(i)
        } else {
            val i = Intent(applicationContext, MainActivity::class.java)
            startActivity(i)
        }
        finish()
    }

    /**
     * A logged-out user is sent to login without the restaurant id.
     */
    private fun openRestaurantFromPush(restaurantID: String) {
        if (PreferenceUtils.getToken(this) == null) {
            val i = Intent(applicationContext, LoginActivity::class.java)
            startActivity(i)
        } else {
            val i = Intent(applicationContext, MainActivity::class.java)
            i.putExtra(Constants.OPEN_PLOT_RESTAURANT, restaurantID)
            i.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        }
        finish()
    }

    private fun openRestaurants() {
        if (PreferenceUtils.getToken(this) == null) {
            val i = Intent(applicationContext, LoginActivity::class.java)
            startActivity(i)
        } else {
            val i = Intent(applicationContext, MainActivity::class.java)
            // An empty restaurant id makes MainActivity open the restaurant list.
            i.putExtra(Constants.OPEN_PLOT_RESTAURANT, "")
            startActivity(i)
        }
        finish()
    }

    /**
     * Carries the sign-up code under OPEN_SIGNUP_AQUBIZ to whichever activity the caller chose
     * from the token check.
     */
    private fun openFollowingActivityAcubiz(data: String, activity: Class<*>) {
        val i = Intent(applicationContext, activity)
        i.putExtra(Constants.OPEN_SIGNUP_AQUBIZ, data)
        i.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
    }

    /**
     * Extracts the restaurant id from branch.io referring params; returns null if no branch link was clicked or on error
     */
    private fun getRestIdSafe(referringParams: JSONObject): String? {
        return try {
            // getBoolean throws JSONException when the key is absent, which is caught and turned
            // into null, so a launch without Branch data takes the intent-parsing path.
            val clickedBranchLink = referringParams.getBoolean("+clicked_branch_link")
            if (clickedBranchLink) {
                val json = referringParams.toString()
                // The raw referring JSON is stored in preferences before parsing, so it is kept
                // even when no restaurant id is found.
                PreferenceUtils.setBranchJson(applicationContext, json)
                return handleBranchIoPush(json)
            }
            null
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

    }

    /**
     * Each of these is a case-sensitive substring test against the whole data string.
     */
    private fun isAcubiz(data: String): Boolean {
        return data.contains(ACUBIZ_DEEPLINK_PART)
    }

    private fun isMail(data: String): Boolean {
        return data.contains(MAIL_DEEPLINK_PART)
    }

    private fun isPlotRestaurant(data: String): Boolean {
        return data.contains(PLOT_RESTAURANT)
    }

    private fun isRestaurant(data: String): Boolean {
        return data.contains(OPEN_RESTAURANT)
    }

    private fun isGift(data: String): Boolean {
        return data.contains(OPEN_GIFT_CARD)
    }

    private fun isFAQ(data: String): Boolean {
        return data.contains(OPEN_FAQ)
    }

    private fun isEventService(data: String): Boolean {
        return data.contains(OPEN_EVENT_SERVICE)
    }

    private fun isContactUs(data: String): Boolean {
        return data.contains(OPEN_CONTACT_US)
    }

    private fun isPlotGeoPush(data: String): Boolean {
        // This test is applied both to the data string and to the intent action.
        return data.contains(Constants.PLOT_GEO_PUSH)
    }
}
