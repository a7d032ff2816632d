/*
 * Masks password text by giving the view a wrapper that reports the source's length but returns a
 * black circle at every index.
 */
package com.selsalix.menupay.views

import android.text.method.PasswordTransformationMethod
import android.view.View

class CustomPasswordTransformationMethod : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence, view: View?): CharSequence {
        return PasswordCharSequence(source)
    }

    /**
     * Keeps the source only to report its length and to cut slices; get never reads it.
     */
    class PasswordCharSequence(private val mSource: CharSequence) : CharSequence {
        override val length: Int
            get() = mSource.length

        // every character is masked with a black circle
        override fun get(index: Int): Char {
            return '\u25cf'
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            mSource.subSequence(startIndex, endIndex)

    }
}
