// Stand-in for the Reword library: re-reads the string resources of inflated text views.
package dev.b3nedikt.reword

import android.util.AttributeSet
import android.widget.TextView
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

/**
 * Inflation reads texts without Resources.getText, so texts replaced through Restring would not
 * show; this sets text and hint again from the view context's resources.
 */
object RewordInterceptor : Interceptor {
    private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view as? TextView ?: return result
        val attrs = result.attrs ?: return result
        stringFor(view, attrs, "text")?.let { view.text = it }
        stringFor(view, attrs, "hint")?.let { view.hint = it }
        return result
    }

    private fun stringFor(view: TextView, attrs: AttributeSet, attribute: String): CharSequence? {
        val id = attrs.getAttributeResourceValue(ANDROID_NS, attribute, 0)
        val resources = view.context.resources
        return if (id != 0 && resources.getResourceTypeName(id) == "string") resources.getText(id) else null
    }
}
