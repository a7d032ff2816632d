/*
 * Extension functions that attach listeners and small helpers to Android views: click handling,
 * text watching, decimal input, keyboard and IME handling, image loading, bottom-navigation
 * lookup, and end-of-scroll detection. Each helper acts only on its receiver and keeps no shared
 * state. The `set*Listener` calls replace any earlier listener of that kind, while the `add*`
 * calls stack on top of existing ones.
 */
package com.selsalix.menupay.utils.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jakewharton.rxbinding2.view.RxView
import com.selsalix.menupay.views.CustomPasswordTransformationMethod
import com.selsalix.menupay.views.MenuPayEditText

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.DecimalFormatSymbols
import java.util.concurrent.TimeUnit

fun View.onClick(callback: (() -> Unit)) {
    setOnClickListener { callback() }
}

/**
 * The caller must keep and dispose the returned Disposable to stop listening. Debounce waits for
 * debounceTime ms with no further click, so a burst fires once, after the last click. For example,
 * three taps 100 ms apart run the action once, 500 ms after the third tap. Debounce emits on
 * RxJava's computation scheduler, which is why the result is moved back to the main thread.
 */
fun View.onClickWithDebounce(debounceTime: Long = 500L, action: () -> Unit): Disposable =
    RxView.clicks(this)
        .debounce(debounceTime, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            action()
        }

fun View.onClickIfVisible(callback: (() -> Unit)) {
    // Visibility is checked only once, when this is called. A view that is hidden at that moment
    // gets no listener, and a listener that was set stays in place if the view is hidden later.
    if(visibility == View.VISIBLE) {
        setOnClickListener { callback() }
    }

}

fun <T : View> T.onLongClick(block: (T.() -> Boolean)) = setOnLongClickListener { block() }

fun EditText.onTextChanged(block: (String) -> Unit) = addTextChangedListener(
    object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
        }

        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // A null charSequence reaches the block as the string "null".
            block(charSequence.toString())
        }


    }
)

fun EditText.onDecimalTextChanged(block: (String) -> Unit) {

    // The separator comes from the default locale when the watcher is attached, for example ','
    // under a German locale.
    val symbols: DecimalFormatSymbols = DecimalFormatSymbols.getInstance()
    val defaultSeparator = symbols.decimalSeparator

    addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            @SuppressLint("DefaultLocale")
            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val str: String = charSequence.toString()

                // Once a separator is present only digits are accepted; on Samsung devices
                // both '.' and ',' are offered until a '.' has been entered
                if (Build.MANUFACTURER.toLowerCase() == "samsung") {
                    // The key listener is replaced on every change. For example, once "3." is
                    // typed, only digits are accepted; if the dot is deleted, the separators are
                    // allowed again.
                    keyListener =
                        if (str.contains("."))
                            DigitsKeyListener.getInstance("0123456789")
                        else
                            DigitsKeyListener.getInstance("0123456789" + ".,")
                } else {
                    keyListener =
                        if (str.contains(defaultSeparator))
                            DigitsKeyListener.getInstance("0123456789")
                        else
                            DigitsKeyListener.getInstance("0123456789" + defaultSeparator)
                }

                // Commas are normalised to dots for the callback, so "3,5" is delivered as "3.5".
                block(charSequence.toString().replace(",", "."))
            }
        }
    )
}

fun BottomNavigationView.getItemIndex(menuItem: MenuItem): Int {
    // If ids repeat, the last matching index wins. The value -1 marks "not found" and leads to the
    // exception below.
    var result = -1
    menu.let {
        for (i in 0 until it.size()) {
            if (it.getItem(i).itemId == menuItem.itemId) {
                result = i
            }
        }
    }
    if (result == -1) {
        throw IllegalArgumentException("BottomNavigationView does not contain provided menu item.")
    }
    return result
}

fun TextView.setTextColorRes(@ColorRes resId: Int) = setTextColor(ContextCompat.getColor(context, resId))

fun ImageView.simpleLoad(
    url: String,
    errorResId: Int = 0,
) {
    // Glide shows errorResId when the load fails. This catch only swallows exceptions thrown while
    // the request is being started.
    try {
        Glide.with(context)
            .load(url)
            .error(errorResId)
            .optionalFitCenter()
            .into(this)
    } catch (e: Exception) {
        // Load failures are ignored
    }
}

fun EditText.onSubmit(func: (valueEntered: String) -> Unit) {
    // func runs only for the Done action. The listener returns true for every action.
    setOnEditorActionListener { textView, action, _ ->
        if (action == EditorInfo.IME_ACTION_DONE) {
            func(textView.text.toString())
        }
        true
    }
}

fun View.hideKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
    // Focus is cleared after the keyboard is hidden, so the view no longer holds focus.
    clearFocus()
}

fun RecyclerView.addOnListEndReachedListener(callback: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Subclasses of LinearLayoutManager, such as GridLayoutManager, pass this check. Any
            // other layout manager throws on the first scroll.
            if (recyclerView.layoutManager !is LinearLayoutManager) {
                throw Exception("layoutManager must be LinearLayoutManager")
            }
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val total = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // This fires within 5 items of the end. For example, with total 20 and last visible
            // 15, 20 >= 20 is true. It runs on every scroll event while the condition holds, so
            // the callback can repeat. The total > 0 check stops an empty list (-1 + 5 >= 0) from
            // triggering it.
            val isTheEnd = lastVisibleItem + 5 >= total
            if (total > 0 && isTheEnd)
                callback()
        }
    })
}

fun ScrollView.addOnViewEndReachedListener(callback: () -> Unit) {
    viewTreeObserver.addOnScrollChangedListener {
        try {
            val view = getChildAt(0)
            // The bottom is reached when the child's bottom edge is at or above the visible height
            // plus the scroll offset. With no child, getChildAt returns null and the
            // NullPointerException is caught. The callback repeats on each scroll change while at
            // the bottom.
            val isReachedBottomOfScrollView = (view.bottom <= height + scrollY)
            if (isReachedBottomOfScrollView)
                callback()
        } catch (e: NullPointerException) {
        }
    }
}

fun MenuPayEditText.setAsPasswordInput() {
    // Masks the input using the app's own password transformation method.
    setTransformationMethod(CustomPasswordTransformationMethod())
}
