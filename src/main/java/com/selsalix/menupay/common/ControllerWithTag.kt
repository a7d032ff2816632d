/*
 * Pairs a Conductor Controller with a String tag as one value.
 */
package com.selsalix.menupay.common

import com.bluelinelabs.conductor.Controller

data class ControllerWithTag(val controller: Controller, val tag: String)
