/*
 * A vertical compound input that inflates a layout holding a title, an optional label, a text
 * field, picker and info indicators, an underline and an error row, then configures them from XML
 * attributes once in init. The picker, date-picker and info flags read there are shared with
 * disable and enable, which leave the container background alone in those modes. Each accessor
 * looks up the inner TextInputEditText by id on every call instead of caching it. setError, the
 * VerifiableInput entry point, switches the underline colour, status icon and message between
 * three states. Click handling on the container is replaced by whichever of init, onClick, disable
 * or enable ran last.
 */
package com.selsalix.menupay.views

import android.content.Context
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.extensions.getAccent2
import com.selsalix.menupay.utils.extensions.getError
import com.selsalix.menupay.utils.extensions.getLines
import com.selsalix.menupay.utils.extensions.onTextChanged
import com.selsalix.menupay.utils.extensions.showKeyboard

class MenuPayEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), VerifiableInput {

    /**
     * Set only from attributes in init; if any of the three is true, init disables the field.
     */
    private var isPicker = false
    private var isDatePicker = false
    private var isInfo = false

    init {
        inflate(context, R.layout.view_menu_pay_edit_text, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL

        val theme = context.theme
        // The returned TypedArray must be recycled, so the reads sit in try with recycle in
        // finally, which runs even if a read throws.
        val styledAttributes =
            theme.obtainStyledAttributes(attrs, R.styleable.MenuPayEditText, defStyleAttr, 0)
        try {
            // Values are read by raw position in the generated R.styleable.MenuPayEditText array,
            // so these indices must match that array; adding or removing an attribute in the
            // declaration can shift them.
            val hint = styledAttributes.getResourceId(1, 0)
            // -1 means unset for lines and maxLines. maxLength is checked with >= 0, so an
            // explicit 0 still installs a filter that accepts no characters.
            val lines = styledAttributes.getInt(3, -1)
            val singleLine = styledAttributes.getBoolean(4, true)
            val maxLength = styledAttributes.getInt(5, -1)
            val maxLines = styledAttributes.getInt(2, -1)
            isPicker = styledAttributes.getBoolean(11, false)
            isDatePicker = styledAttributes.getBoolean(8, false)
            val isOptional = styledAttributes.getBoolean(10, false)
            isInfo = styledAttributes.getBoolean(9, false)
            val title = styledAttributes.getResourceId(12, 0)
            val isFocusable = styledAttributes.getBoolean(0, true)
            val inputType = styledAttributes.getInt(6, 0)
            val imeOptions = styledAttributes.getInt(7, 0)

            // The optional label's visibility is only set when a title is given; otherwise the
            // layout default stays.
            if (title != 0) {
                val titleTextView = findViewById<TextView>(R.id.menuPayEditTextTitle)
                titleTextView.setText(title)

                val optionalLabel = findViewById<TextView>(R.id.menuPayEditTextTitleOptional)
                optionalLabel.visibility = if (isOptional) View.VISIBLE else View.GONE
            }

            if (hint != 0) findViewById<TextInputEditText>(R.id.menuPayEditTextValue).hint =
                resources.getString(hint)

            findViewById<ImageView>(R.id.menuPayEditTextPickerIndicator).visibility =
                if (isPicker) View.VISIBLE else View.GONE

            findViewById<ImageView>(R.id.menuPayEditTextInfoIndicator).visibility =
                if (isInfo) View.VISIBLE else View.GONE

            // Order matters: the focusable flag and the container click listener applied further
            // down run after this, so they overwrite those parts of what disable set.
            if (isPicker || isDatePicker || isInfo) disable()

            if (inputType != 0) findViewById<TextInputEditText>(R.id.menuPayEditTextValue).inputType =
                inputType

            if (imeOptions != 0) findViewById<TextInputEditText>(R.id.menuPayEditTextValue).imeOptions =
                imeOptions

            if (lines != -1) findViewById<TextInputEditText>(R.id.menuPayEditTextValue).setLines(lines)

            // Assigning a new array replaces any filters the layout declared.
            if (maxLength >= 0) findViewById<TextInputEditText>(R.id.menuPayEditTextValue).filters =
                    arrayOf(InputFilter.LengthFilter(maxLength))

            if (maxLines != -1) findViewById<TextInputEditText>(R.id.menuPayEditTextValue).maxLines =
                maxLines
            findViewById<TextInputEditText>(R.id.menuPayEditTextValue).isFocusable = isFocusable
            // This runs after the lines and maxLines settings, so with the default of true it
            // forces the field back to one line.
            findViewById<TextInputEditText>(R.id.menuPayEditTextValue).isSingleLine = singleLine

            // Tapping anywhere on the container opens the keyboard on the inner field.
            // Non-focusable fields get the same grey lines03 background that disable uses.
            if (isFocusable) this.setOnClickListener { findViewById<TextInputEditText>(R.id.menuPayEditTextValue).showKeyboard() }
            else findViewById<LinearLayout>(R.id.menuPayEditTextLayout).setBackgroundResource(R.color.lines03)

        } finally {
            styledAttributes.recycle()
        }

        // Starting in NoError hides the status icon and message and gives the underline the lines
        // colour.
        setError(VerifiableInput.Error.NoError)
    }

    /**
     * Adapts the extension listener, turning the editable text into a String for the callback.
     */
    fun onTextChanged(function: (text: String) -> Unit) {
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).onTextChanged { text ->
            function.invoke(text.toString())
        }
    }

    /**
     * Assigning the property replaces any earlier focus listener, so only the latest callback is
     * active.
     */
    fun onFocusChanged(function: (hasFocus: Boolean) -> Unit) {
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus -> function(hasFocus) }
    }

    /**
     * Both the container and the inner field get the callback, because the field can take the tap
     * itself. This replaces the keyboard listener set in init or enable.
     */
    fun onClick(callback: () -> Unit) {
        this.setOnClickListener { callback.invoke() }
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).setOnClickListener {
            callback.invoke()
        }
    }

    fun setTransformationMethod(method: PasswordTransformationMethod) {
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).transformationMethod = method
    }

    /**
     * Picker, date-picker and info fields keep their own background; others turn grey. Only the
     * container listener is cleared; a listener that onClick set on the inner field stays.
     */
    fun disable() {
        if (!isPicker && !isDatePicker && !isInfo) findViewById<LinearLayout>(R.id.menuPayEditTextLayout).setBackgroundResource(R.color.lines03)
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).isFocusable = false
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).isClickable = false
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).isFocusableInTouchMode = false
        this.setOnClickListener(null)
    }

    /**
     * Restores the lighter background and keyboard-on-tap, replacing any onClick callback on the
     * container.
     */
    fun enable() {
        if (!isPicker && !isDatePicker && !isInfo) findViewById<LinearLayout>(R.id.menuPayEditTextLayout).setBackgroundResource(
            R.color.textLight007
        )
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).isFocusable = true
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).isClickable = true
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).isFocusableInTouchMode = true
        this.setOnClickListener { findViewById<TextInputEditText>(R.id.menuPayEditTextValue).showKeyboard() }
    }

    fun setText(text: String?) {
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).setText(text)
    }

    fun getText(): String {
        return findViewById<TextInputEditText>(R.id.menuPayEditTextValue).text.toString()
    }

    fun setTitle(titleRes: Int) {
        findViewById<TextView>(R.id.menuPayEditTextTitle).setText(titleRes)
    }

    fun setHint(hint: Int) {
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).hint = resources.getString(hint)
    }

    /**
     * The three states differ only in underline colour, icon image, and whether the icon and
     * message are visible.
     */
    override fun setError(error: VerifiableInput.Error) {
        when (error) {
            is VerifiableInput.Error.CorrectedError -> {
                findViewById<View>(R.id.menuPayEditTextUnderline).setBackgroundColor(
                    getAccent2(
                        context
                    )
                )
                findViewById<ImageView>(R.id.menuPayEditTextErrorStatus).visibility = View.VISIBLE
                findViewById<TextView>(R.id.menuPayEditTextErrorMessage).visibility = View.GONE
                findViewById<ImageView>(R.id.menuPayEditTextErrorStatus).setImageResource(R.drawable.ic_check)
            }
            is VerifiableInput.Error.NonCorrectedError -> {
                findViewById<View>(R.id.menuPayEditTextUnderline).setBackgroundColor(
                    getError(
                        context
                    )
                )
                findViewById<ImageView>(R.id.menuPayEditTextErrorStatus).visibility = View.VISIBLE
                findViewById<TextView>(R.id.menuPayEditTextErrorMessage).visibility = View.VISIBLE
                findViewById<TextView>(R.id.menuPayEditTextErrorMessage).text = error.message
                findViewById<ImageView>(R.id.menuPayEditTextErrorStatus).setImageResource(R.drawable.ic_default_error)
            }
            // The icon image is not reset here because the view is hidden; the next error state
            // sets it again.
            VerifiableInput.Error.NoError -> {
                findViewById<View>(R.id.menuPayEditTextUnderline).setBackgroundColor(
                    getLines(
                        context
                    )
                )
                findViewById<ImageView>(R.id.menuPayEditTextErrorStatus).visibility = View.GONE
                findViewById<TextView>(R.id.menuPayEditTextErrorMessage).visibility = View.GONE
            }
        }
    }

    /**
     * Focus goes to the inner field, not the container, so the text input itself receives it.
     */
    override fun requestInputFocus() {
        findViewById<TextInputEditText>(R.id.menuPayEditTextValue).requestFocus()
    }

    /**
     * colorId is a colour resource id, resolved to a colour int through ContextCompat.
     */
    fun setUnderlineColor(colorId: Int) {
        findViewById<View>(R.id.menuPayEditTextUnderline).setBackgroundColor(
            ContextCompat.getColor(
                context,
                colorId
            )
        )
    }

    /**
     * onClick gives the inner field a no-op listener, and disable then clears the container
     * listener. The field shows the text, and taps on either view do nothing.
     */
    fun setTextDisable(text: String) {
        onClick { }
        setText(text)
        disable()
    }
}
