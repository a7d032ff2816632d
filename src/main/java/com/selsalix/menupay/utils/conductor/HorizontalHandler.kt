package com.selsalix.menupay.utils.conductor

import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler

/**
 * The app's horizontal slide between screens: push comes in from the right, pop goes back.
 */
class HorizontalHandler : HorizontalChangeHandler()
