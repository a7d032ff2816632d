/*
 * Shows a placeholder screen whose text view displays the optional text and, when tapped, pushes
 * another placeholder horizontally onto the router. The text property is saved in the controller
 * args under a key built from instanceId, and a copy is kept in textDelegate, so the args are read
 * only while that copy is null.
 */
package com.selsalix.menupay.utils

import android.view.View
import android.widget.TextView

import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally

import com.squareup.moshi.Moshi

class PlaceholderController() : BaseController() {

    override var layoutId = R.layout.controller_placeholder

    // Caches the value of [text]; the value itself is stored in the controller args
    private val textDelegate = ControllerDelegatedProperty()

    /**
     * Goes through the text setter, so the value is written into args as well as into the cache.
     */
    constructor(text: String) : this() {
        this.text = text
    }

    override fun onViewCreated(view: View) {
        text?.let {
            containerView.findViewById<TextView>(R.id.placeholderText).text = it
        }
        containerView.findViewById<TextView>(R.id.placeholderText).onClick {
            router.pushControllerHorizontally(PlaceholderController("Pushed controller"))
        }
    }

    var text: String?
        get() {
            if (textDelegate.value == null) {
                // The key has the form "<instanceId>#text", for example "abc#text" for an
                // instanceId of abc; the setter builds the same key.
                val key = String.format("%s#%s", instanceId, "text")
                val value = args.get(key)
                textDelegate.value = if (value != null && value !is String) {
                    Moshi.Builder().build().adapter(String::class.java).fromJson(value as String)
                } else {
                    value
                }
            }
            return textDelegate.value as String?
        }
        set(value) {
            textDelegate.value = value
            val key = String.format("%s#%s", instanceId, "text")
            // A null text removes the key rather than storing null, so a later read finds no
            // value.
            if (value == null) {
                args.remove(key)
            } else {
                args.putString(key, value)
            }
        }
}
