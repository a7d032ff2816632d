/*
 * Seven single-symbol boxes for a gift PIN that move focus as the user types or deletes and report
 * each box's content to a redeem-gift state machine. initialize must be called before the view is
 * used, because it sets the lateinit machine and box list and attaches every listener.
 */
package com.selsalix.menupay.function.discover.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import android.widget.RelativeLayout
import com.selsalix.menupay.R
import com.selsalix.menupay.function.discover.giftCards.redeemGift.RedeemGiftState
import com.selsalix.menupay.utils.extensions.hideKeyboard
import com.selsalix.menupay.utils.extensions.onTextChanged
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.view_pin_input.view.*

class GiftPinCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.view_pin_input, this)
  }

  lateinit var machine: StateMachine<RedeemGiftState, RedeemGiftState.Event>
  lateinit var pinInputs: List<EditText>

  fun initialize(machine: StateMachine<RedeemGiftState, RedeemGiftState.Event>) {
    this.machine = machine
    this.pinInputs = listOf(
        redeemGiftPinCodePin1,
        redeemGiftPinCodePin2,
        redeemGiftPinCodePin3,
        redeemGiftPinCodePin4,
        redeemGiftPinCodePin5,
        redeemGiftPinCodePin6,
        redeemGiftPinCodePin7
    )

    // Each listener captures its box's index, which is also the index sent in TypedSymbol.
    pinInputs.forEachIndexed { index, input ->

      input.setOnKeyListener { _, keyCode, _ ->
        when (keyCode) {
          KeyEvent.KEYCODE_DEL -> {
            if (index > 0 && input.text.toString() == "") {
              changeFocus(index, false)
            }

            // A delete key event on an empty box is consumed, and on a box other than the first
            // focus also moves back one box. On a box that holds a symbol, the box erases it.
            return@setOnKeyListener input.text.toString() == ""
          }
          else -> return@setOnKeyListener false
        }
      }

      input.onTextChanged { text ->
        when {
            !text.isNullOrEmpty() -> {
              // Boxes 0 to 5 pass focus to the next box; the last box, index 6, has no next box,
              // so the keyboard is hidden instead.
              if (index < 6) {
                changeFocus(index, true)
              } else if (index > 5) {
                input.hideKeyboard()
              }

              machine.transition(RedeemGiftState.Event.TypedSymbol(index, text))
            }
          else -> {
              // Clearing a box other than the first moves focus back one, and the empty string is
              // sent so the machine drops that box's symbol.
              if (index > 0) {
                changeFocus(index, false)
              }

              machine.transition(RedeemGiftState.Event.TypedSymbol(index, ""))
            }
        }
      }
    }
  }

  // Callers keep pinId + 1 and pinId - 1 within 0..6, because the index checks in the listeners
  // guard both ends.
  private fun changeFocus(pinId: Int, forward: Boolean) {
    if (forward) {
      pinInputs[pinId + 1].requestFocus()
    } else {
      pinInputs[pinId - 1].requestFocus()
    }
  }
}
