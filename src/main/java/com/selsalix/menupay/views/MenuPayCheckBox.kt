/*
 * Checkbox row with a label and an error line that works as a single form input: it can be
 * checked, toggled, focused and marked with an error. All checked state lives in the inner
 * CheckBox, so isChecked, toggle, setChecked and the change listener all forward to it. The label
 * comes from a styled attribute, a string resource or an HTML string. Init ends by applying
 * NoError, so the error line starts hidden.
 */
package com.selsalix.menupay.views

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.selsalix.menupay.R

class MenuPayCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), VerifiableInput, Checkable {

    init {
        inflate(context, R.layout.view_menu_pay_check_box, this)

        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL

        // No default style is passed here, and the finally block recycles the array even if a
        // lookup throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.MenuPayCheckBox, 0, 0).apply {
            try {
                // index of the text attribute in MenuPayCheckBox
                val text = getResourceId(0, 0)
                // A resource id of 0 means the attribute is unset, so the layout's own text is
                // kept.
                if (text != 0) findViewById<TextView>(R.id.menuPayCheckBoxText).setText(text)
            } finally {
                recycle()
            }

        }

        // This must run after inflation because setError looks up the error view.
        setError(VerifiableInput.Error.NoError)
    }

    override fun isChecked(): Boolean = findViewById<CheckBox>(R.id.menuPayCheckBox).isChecked

    override fun toggle() {
        findViewById<CheckBox>(R.id.menuPayCheckBox).toggle()
    }

    override fun setChecked(isChecked: Boolean) {
        findViewById<CheckBox>(R.id.menuPayCheckBox).isChecked = isChecked
    }

    /**
     * The inner box holds one checked-change listener, so each call replaces the previous one;
     * only the new checked value is passed on.
     */
    fun onCheckedChange(listener: (Boolean) -> Unit) {
        findViewById<CheckBox>(R.id.menuPayCheckBox).setOnCheckedChangeListener { _, isChecked ->
            listener(
                isChecked
            )
        }
    }

    /**
     * The handler is attached to the label only; clicking the label does not toggle the box here.
     */
    fun onTextClick(listener: () -> Unit) {
        findViewById<TextView>(R.id.menuPayCheckBoxText).setOnClickListener {
            listener()
        }
    }

    fun setHtmlText(textResId: Int) {
        // API 24 and later use FROM_HTML_MODE_LEGACY; older versions use the one-argument form,
        // which takes no mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.menuPayCheckBoxText).text =
                Html.fromHtml(context.getString(textResId), Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            findViewById<TextView>(R.id.menuPayCheckBoxText).text =
                Html.fromHtml(context.getString(textResId))
        }
    }

    fun setHtmlText(text: String) {
        // This uses the same version split as the resource overload, but for a raw string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.menuPayCheckBoxText).text =
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            findViewById<TextView>(R.id.menuPayCheckBoxText).text =
                Html.fromHtml(text)
        }
    }

    /**
     * NoError and CorrectedError both hide the error line, so only NonCorrectedError shows text,
     * which comes from its message.
     */
    override fun setError(error: VerifiableInput.Error) {
        when (error) {
            VerifiableInput.Error.NoError -> findViewById<TextView>(R.id.menuPayCheckBoxError).visibility =
                View.GONE
            is VerifiableInput.Error.CorrectedError -> findViewById<TextView>(R.id.menuPayCheckBoxError).visibility =
                View.GONE

            is VerifiableInput.Error.NonCorrectedError -> {
                val errorTextView: TextView = findViewById(R.id.menuPayCheckBoxError)
                errorTextView.visibility = View.VISIBLE
                errorTextView.text = error.message
            }
        }
    }

    /**
     * Focus goes to the inner box, not to this layout.
     */
    override fun requestInputFocus() {
        findViewById<CheckBox>(R.id.menuPayCheckBox).requestFocus()
    }
}
