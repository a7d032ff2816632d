/*
 * Helper extensions used across the app. They decode Retrofit HTTP error bodies into ApiError or
 * ApiFieldError with Moshi, and read and write typed values and Moshi JSON in one private
 * SharedPreferences file. They also show dialogs, build styled and clickable spans, log arbitrary
 * values, and convert or format amounts, distances and coordinates. The functions work on their
 * own. The only state they share is the preferences file, whose name getSharedPrefs works out
 * again on every pref call, and Config.moshi, which the JSON pref helpers use.
 */
package com.selsalix.menupay.utils.extensions

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.res.ResourcesCompat
import androidx.core.util.PatternsCompat

import com.google.android.gms.maps.model.LatLng
import com.selsalix.menupay.Config
import com.selsalix.menupay.api.model.Address
import com.selsalix.menupay.api.model.ApiError
import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.common.ErrorDialog
import com.selsalix.menupay.common.NotificationDialog
import com.selsalix.menupay.common.WarningDialog
import com.selsalix.menupay.utils.CustomTypefaceSpan
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.math.RoundingMode
import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * Only an HttpException carries a response, so any other throwable, or a response with no error
 * body, gives null.
 */
fun Throwable.apiError(moshi: Moshi): ApiError? {
        return if (this is HttpException) {
            this.response()?.errorBody()?.apiError(moshi)
        } else null
}

/**
 * string() reads the whole one-shot body, so each body can be decoded only once. Malformed JSON
 * gives null instead of throwing.
 */
fun ResponseBody.apiError(moshi: Moshi): ApiError? {
    val adapter = moshi.adapter(ApiError::class.java)
    val json = this.string()
    return json?.let {
            try {
                adapter.fromJson(it)
            } catch (e: Exception) {
                null
            }
    }
}


/**
 * Same path as apiError, but decodes the field-level error shape.
 */
fun Throwable.apiFieldError(moshi: Moshi): ApiFieldError? {
        return if (this is HttpException) {
            this.response()?.errorBody()?.apiFieldError(moshi)
        } else null
}

fun ResponseBody.apiFieldError(moshi: Moshi): ApiFieldError? {
    val adapter = moshi.adapter(ApiFieldError::class.java)
    val json = this.string()
    return json?.let {
            try {
                adapter.fromJson(it)
            } catch (e: Exception) {
                null
            }
    }
}

/**
 * If the package lookup fails, the name falls back to "prefs". Values written under one name are
 * not visible under the other.
 */
fun Context.getSharedPrefs(): SharedPreferences {
    fun sharedPrefsBaseName(): String = "prefs"

    // The preferences file name is suffixed with the package name when it can be resolved
    fun sharedPrefsName(): String = try {
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        "${sharedPrefsBaseName()}.${pInfo.packageName}"
    } catch (e: Exception) {
        e.printStackTrace()
        sharedPrefsBaseName()
    }

    return getSharedPreferences(sharedPrefsName(), Context.MODE_PRIVATE)
}

/**
 * A missing key gives null here, false in getBooleanPref and 0 in getIntPref, so a stored false or
 * 0 looks the same as no value.
 */
fun Context.getStringPref(name: String): String? {
    return getSharedPrefs().getString(name, null)
}

/**
 * apply() writes asynchronously, and putting a null string removes the key.
 */
fun Context.setStringPref(name: String, value: String?) {
    getSharedPrefs().edit().putString(name, value).apply()
}

fun Context.getBooleanPref(name: String): Boolean {
    return getSharedPrefs().getBoolean(name, false)
}

fun Context.setBooleanPref(name: String, value: Boolean) {
    getSharedPrefs().edit().putBoolean(name, value).apply()
}

fun Context.setIntPref(name: String, value: Int) {
    getSharedPrefs().edit().putInt(name, value).apply()
}

fun Context.getIntPref(name: String): Int {
    return getSharedPrefs().getInt(name, 0)
}


fun Context.showErrorDialog(message: String, onDismiss: (() -> Unit)? = null) {
    ErrorDialog(this, onDismiss).showErrorDialog(message)
}

fun Context.showNotificationDialog(
    title: String?,
    message: String?,
    buttonTitle: String?,
    cloaseable : Boolean

    )
{
    NotificationDialog(this).showNotificationDialog(title,message,buttonTitle  , cloaseable )
}

fun Context.showWarningDialog(imageRes: Int, title: String,message:String,okButton:String, callback: () -> Unit) {
    WarningDialog(this).showWarningDialog(imageRes,title,message,okButton, callback)
}


/**
 * substring(0, 1) throws on an empty string. For example, "menu" gives "Menu", using the default
 * locale's upper-casing.
 */
fun String.capitalizeFirstLetter(): String {
    return "${substring(0, 1).uppercase(Locale.getDefault())}${substring(1)}"
}



/**
 * @return the int number that is the equivalent of this integer in DP
 */

val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * @return the float number that is the equivalent of this integer in PX
 */

val Int.px: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Divides by scaledDensity, so it turns pixels into sp. For example, 30 at scaledDensity 3 gives
 * 10. It uses system resources, not an app context.
 */
val Int.sp: Float
    get() = this / Resources.getSystem().displayMetrics.scaledDensity

/**
 * The reverse of sp: 10 at scaledDensity 3 gives 30 pixels.
 */
val Int.spPx: Float
    get() = this * Resources.getSystem().displayMetrics.scaledDensity

/**
 * Get a String Preference and parse it as a json to the defined type `T`
 */
inline fun <reified T> SharedPreferences.getJson(key: String): T? {
    // T::class.java drops type arguments, so T must be a plain class. Lists go through
    // getJsonList. A missing key returns null before parsing, and bad JSON is printed and also
    // gives null.
    val adapter = Config.moshi.adapter(T::class.java)
    val jsonString = getString(key, null) ?: return null

    var element: T? = null
    try {
        element = adapter.fromJson(jsonString)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return element
}

/**
 * Get a String Preference and parse it as a json to the defined list type `T`
 */
inline fun <reified T> SharedPreferences.getJsonList(key: String): List<T>? {
    // Builds a parameterized List<T> type so Moshi knows the element type, which T::class.java
    // alone cannot carry.
    val type = Types.newParameterizedType(MutableList::class.java, T::class.java)
    val adapter = Config.moshi.adapter<List<T>>(type)
    val jsonString = getString(key, null) ?: return null

    var lstElement: List<T>? = null
    try {
        lstElement = adapter.fromJson(jsonString)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return lstElement
}

/**
 * Parse the defined object `T` as a json and set it in this Shared preferences with given key
 */
inline fun <reified T> SharedPreferences.putJson(key: String, value: T) {
    val adapter = Config.moshi.adapter(T::class.java)
    edit().putString(key, adapter.toJson(value)).apply()
}


/**
 * Keys are joined in map iteration order. Each span starts at the first indexOf of its key, so a
 * key that also appears earlier in the joined text styles that earlier spot. For example, {"Hello
 * ": regular, "World": bold} gives "Hello World" with bold on 6..11. The !! throws if a font
 * cannot be loaded.
 */
fun Context.spannableWithFonts(map: Map<String, Int>): SpannableString {
    val textWithPlaceholders = map.keys.joinToString("")
    return SpannableString(textWithPlaceholders).apply {
        map.forEach { (text, fontRes) ->
            ResourcesCompat.getFont(this@spannableWithFonts, fontRes)!!.let {
                this.setSpan(
                    CustomTypefaceSpan(it),
                    textWithPlaceholders.indexOf(text),
                    textWithPlaceholders.indexOf(text) + text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}

/**
 * A missing substring gives (-1, length - 1).
 */
fun String.getSubstringPosition(substring: String) =
    indexOf(substring).let { it to it + substring.length }




/**
 * The tag is the receiver itself when it is a String, otherwise its simple class name. Anonymous
 * classes have an empty simple name, so the enclosing class name is used, and a blank result
 * becomes "Unknown tag".
 */
fun Any.logError(message: Any?) {
    try {
        var tag = (if (this is String) this else this.javaClass.simpleName)
        tag = (if (tag.isEmpty() && this.javaClass.enclosingClass != null) {
            this.javaClass.enclosingClass?.simpleName ?: ""
        } else {
            tag
        }).ifBlank {
            "Unknown tag"
        }

        // Collections and maps recurse through logError with the same receiver, so every element
        // gets the same tag. The Map branch has no return, so it falls through and also logs the
        // map's toString.
        when (message) {
            is String -> {
                Log.e(tag, message)
                return
            }
            is Collection<*> -> {
                Log.e(tag, "---print collection---")
                message.forEach {
                    logError(it)
                }
                Log.e(tag, "---end print collection---")
                return
            }
            is Map<*, *> -> {
                Log.e(tag, "---print map---")
                message.forEach {
                    Log.e(tag, "---print map entry---")
                    logError(it.key)
                    logError(it.value)
                    Log.e(tag, "---end print map entry---")
                }
                Log.e(tag, "---end print map---")
            }
        }

        // An Intent logs its action, then its data and extras through recursion, and a null part
        // logs "null" via the final toString. A Bundle logs each key as "key: value".
        when (message) {
            is Throwable -> {
                Log.e(tag, message.toString())
                message.printStackTrace()
                return
            }
            is Intent -> {
                if (message.action?.isNotBlank() == true)
                    Log.e(tag, message.action.toString())
                Log.e(tag, "intent.data")
                logError(message.data)
                Log.e(tag, "intent.extras")
                logError(message.extras)
                return
            }
            is Bundle -> {
                message.keySet().forEach {
                    logError("$it: ${message.get(it)}")
                }
                return
            }
        }

        Log.e(tag, message.toString())
    } catch (e: Exception) {
        // Any exception while logging is printed and swallowed, so logging never throws to the
        // caller.
        e.printStackTrace()
    }
}

fun runDelayed(delay: Long, callback: () -> Unit) {
    // The no-argument Handler binds to the calling thread's Looper. It throws on a thread without
    // one, and the callback runs on that thread.
    Handler().postDelayed(callback, delay)
}



fun EditText.showKeyboard() {
    // The field takes focus first so the input method attaches to it.
    this.requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.toggleSoftInput(5, 0)
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

/**
 * Returns the distance in meters, or null when either coordinate is missing.
 */
fun Address.calculateDistance(location: Location): Double? {
    return if (latitude != null && longitude != null) {
        location.distanceTo(Location("").apply {
            this.latitude = this@calculateDistance.latitude!!
            this.longitude = this@calculateDistance.longitude!!
        }).toDouble()
    } else null
}

fun String.isValidEmail() = PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Convert Latitude & longitude to Google Maps's LatLng
 */
val Location.latLng: LatLng
    get() = LatLng(latitude, longitude)

/**
 * Converts an amount such as "1.234,56" or "1,234.56" to cents
 */
val String.bagFeeAmountToCents: Int
    get() {
        // Keeps only digits, commas and dots, so "€ 1.234,56" becomes "1.234,56". An empty result
        // makes toBigDecimal throw NumberFormatException.
        val amount = replace(Regex("[^\\d,\\.]++"), "")
        // Any other input treats commas as decimal points, e.g. "12,5" -> 12.5 -> 1250. The decimal
        // is exact, so "318.40" gives 31840; toInt drops any fraction of a cent.
        return when {
            // Dots are thousands separators and the comma is decimal: "1.234,56" becomes
            // "1234.56", which gives 123456.
            Regex(".+\\.\\d+,\\d+$").matches(amount) -> amount.replace(".", "").replace(",", ".")
            // Commas are thousands separators: "1,234.56" becomes "1234.56", which gives 123456.
            Regex(".+,\\d+\\.\\d+$").matches(amount) -> amount.replace(",", "")
            else -> amount.replace(",", ".")
        }.toBigDecimal().movePointRight(2).toInt()
    }

fun Int.centsToAmount(maximumFractionDigits: Int = 2, minimumFractionDigits: Int = 2): String {
    // 123456 becomes 1234.56, formatted in the default locale, for example "1,234.56".
    return (this / 100.0).formatNumber(maximumFractionDigits, minimumFractionDigits)
}

fun Double.formatNumber(
    maximumFractionDigits: Int = 2,
    minimumFractionDigits: Int = 2
): String {
    val numberFormat = java.text.NumberFormat.getNumberInstance(Locale.getDefault())
    numberFormat.roundingMode = RoundingMode.HALF_UP
    numberFormat.maximumFractionDigits = maximumFractionDigits
    // The minimum is clamped so it never exceeds the maximum, which lets formatNumber(0) work.
    // With HALF_UP, 12.5 at zero digits gives "13".
    numberFormat.minimumFractionDigits = minOf(minimumFractionDigits, maximumFractionDigits)
    return numberFormat.format(this)
}

fun Double.formatDistance(): String {
    // 850.4 gives "850 m". 1500.0 gives "1.50 km", with a locale-specific separator.
    return if (this < 1000) {
        "${this.formatNumber(0)} m"
    } else {
        "${(this / 1000).formatNumber()} km"
    }
}

fun hideKeyboard(
    context: Context,
    view: View
) {
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

val LatLng.toLocation: Location
    get() = Location("LatLng").apply {
        latitude = this@toLocation.latitude
        longitude = this@toLocation.longitude
    }

fun String.nullIfEmpty(): String? {
    // Only the exact empty string becomes null. " " is returned unchanged.
    return if (this == "") {
        null
    } else this
}

fun String.unescapeNewLine(): String {
    // "\\n " is replaced first so the space after a literal backslash-n is dropped. In the other
    // order the space would stay, so "a\\n b" gives "a", newline, "b" only in this order.
    return this.replace("\\n ", "\n").replace("\\n", "\n")
}

/**
 * Example: "<span style=\"color:#12CA9A;\">Text</span>".getPositionOf("\">","</span>")
 */
fun String.getPositionOf(
    start: String,
    end: String
): Pair<Int, Int> {
    // The returned start is where the start token begins, so the token is inside the range. The
    // end is the first end match at or after it, or the string length if there is none. A missing
    // start gives -1.
    val startIndex = this.indexOf(start, 0, ignoreCase = true)
    val lastIndex = this.indexOf(end, startIndex, ignoreCase = true)
        .let { if (it == -1) this.length else it }
    return startIndex to lastIndex
}


fun String.getLinkPosition(): Pair<Int, Int>? {
    val isHttps = contains("https://", ignoreCase = true)
    val isHttp = contains("http://", ignoreCase = true)
    val isWww = contains("www.", ignoreCase = true)
    return when {
        isHttps -> getPositionOf("https://", " ")
        isHttp -> getPositionOf("http://", " ")
        isWww -> getPositionOf("www.", " ")
        else -> null
    }
}
fun String.clickableSpan(
    onClick: () -> Unit
) = SpannableString(this).apply {

    this@clickableSpan.getLinkPosition()?.let {
        // Only the first link found gets a span, and onClick receives no link text.
        this.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                onClick.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // super is not called, so the link colour is not applied; only the underline is
                // drawn.
                ds.isUnderlineText = true
            }
        }, it.first, it.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * 2.5 gives true and 3.0 gives false. NaN gives true because NaN % 1 is NaN.
 */
val Double.hasDecimals get() = this % 1 != 0.0


fun Int.toBoolean(): Boolean{
    // Only 1 maps to true; 2 or -1 give false.
    return this == 1
}

fun Boolean.toInt(): Int{
    return if (this) 1 else 0
}
