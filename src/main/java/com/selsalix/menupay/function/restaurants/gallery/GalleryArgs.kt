package com.selsalix.menupay.function.restaurants.gallery

import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A controller property of type T kept in the controller's args, so it survives recreation.
 */
inline fun <reified T> args(): ReadWriteProperty<BaseController, T> = object : ReadWriteProperty<BaseController, T> {
    private val stored = ControllerDelegatedProperty()

    override fun getValue(thisRef: BaseController, property: KProperty<*>): T = stored.getValue(thisRef, property)

    override fun setValue(thisRef: BaseController, property: KProperty<*>, value: T) =
        stored.setValue(thisRef, property, value)
}
