/*
 * Keeps one controller value in memory and mirrors it into the controller's args Bundle, so it can
 * be read back from args when the in-memory copy is null. setValue stores the value under a key
 * built from instanceId and the property name, using a typed Bundle put for its runtime type or a
 * Moshi JSON string otherwise. getValue reads that entry back only on a cache miss and parses
 * strings that aren't already T as JSON.
 */
package com.selsalix.menupay.function.base

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.BundleCompat
import com.selsalix.menupay.Config
import java.io.Serializable
import kotlin.reflect.KProperty

/**
 * Simple helper to provide local, serializable properties for the controller.
 */
class ControllerDelegatedProperty(var value: Any? = null) {

    /**
     * Args are read only while the cached value is null, and the result is cached for later reads.
     */
    inline operator fun <reified T> getValue(thisRef: BaseController, property: KProperty<*>): T {
        if (value == null) {
            thisRef.apply {
                // With instanceId "abc" and property "title", the key is "abc#title", the same key
                // setValue writes.
                value = args[KEY_FORMAT.format(instanceId, property.name)].let {
                    when (it) {
                        null,
                        is T -> it
                        // values that were stored as JSON are parsed back into T
                        else -> Config.moshi.adapter(T::class.java).fromJson(it as String) as T
                    }
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    inline operator fun <reified T> setValue(thisRef: BaseController, property: KProperty<*>, value: T) {
        this.value = value

        thisRef.apply {
            val argsKey = KEY_FORMAT.format(instanceId, property.name)

            // Branches are tried in order, so String is matched before CharSequence, and Bundle
            // and Binder before the broader Parcelable and Serializable checks.
            when (value) {
                // Removing the entry makes a later uncached read find nothing and return null.
                null -> args.remove(argsKey)
                is String? -> args.putString(argsKey, value)
                is Int? -> args.putInt(argsKey, value ?: 0)
                is Short? -> args.putShort(argsKey, value as Short? ?: 0)
                is Long? -> args.putLong(argsKey, value ?: 0L)
                is Byte? -> args.putByte(argsKey, value as Byte? ?: 0)
                is ByteArray -> args.putByteArray(argsKey, value)
                is Char? -> args.putChar(argsKey, value ?: ' ')
                is CharArray -> args.putCharArray(argsKey, value)
                is CharSequence -> args.putCharSequence(argsKey, value)
                is Float? -> args.putFloat(argsKey, value ?: 0F)
                is Bundle -> args.putBundle(argsKey, value)
                is Binder -> BundleCompat.putBinder(args, argsKey, value)
                is Parcelable? -> args.putParcelable(argsKey, value)
                is Serializable? -> args.putSerializable(argsKey, value)
                else -> args.putString(
                    argsKey,
                    Config.moshi
                        .adapter(T::class.java)
                        .toJson(value)
                )
            }
        }
    }

    companion object {
        const val KEY_FORMAT = "%s#%s"
    }
}
