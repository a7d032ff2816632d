/*
 * Describes the content and button behaviour of an intermediate screen as a closed set of
 * parcelable variants, each fixing its icon, title, message and button labels as resource ids when
 * constructed. IntermediateController reads these fields to fill its layout and forwards primary
 * and secondary clicks back to the variant. The variant then decides the next step, which in most
 * cases is pushing another controller onto the Conductor router. A variant's isTrial flag only
 * selects which icon drawable is shown, and a variant whose secondaryButton is null needs no
 * secondary override because the default does nothing.
 */
package com.selsalix.menupay.function.base

import android.content.Context
import android.os.Parcelable
import com.bluelinelabs.conductor.Router
import com.selsalix.menupay.R
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController
import com.selsalix.menupay.function.discover.giftCards.buyGift.BuyGiftController
import com.selsalix.menupay.function.discover.giftCards.redeemGift.RedeemGiftController
import com.selsalix.menupay.function.login.pinCode.PinCodeController
import com.selsalix.menupay.function.login.signup.addCreditCard.SignUpAddCardSuccessController
import com.selsalix.menupay.function.permissions.PermissionManager
import com.selsalix.menupay.utils.Analytics
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import kotlinx.android.parcel.Parcelize

/**
 * Template data for an intermediate screen including different actions.
 *
 * @param icon Drawable resource
 * @param title String resource
 * @param message String resource
 * @param primaryButton String resource
 * @param secondaryButton String resource
 */
sealed class IntermediateAction(
    val icon: Int,
    val title: Int,
    val message: Int?,
    val primaryButton: Int,
    val secondaryButton: Int?,
    val hasBackButton: Boolean
) : Parcelable {

    /**
     * Handles intermediate screen button clicks for the [PinCodeController] flow.
     */
    @Parcelize
    data class PinCodeSuccess(
        val isTrial: Boolean
    ) : IntermediateAction(
        icon = if (isTrial) R.drawable.ic_trial_success else R.drawable.ic_validation_checkmark_blue,
        title = R.string.signup_pin_created_title,
        message = R.string.signup_pin_created_description,
        primaryButton = R.string.common_continue,
        secondaryButton = null,
        hasBackButton = false
    ) {
        /**
         * Hands navigation to the permission manager instead of pushing a controller here, so the
         * screen that follows depends on the outcome of its permission check.
         */
        override fun onClickPrimaryButton(
            context: Context,
            router: Router,
            permissionManager: PermissionManager
        ) = permissionManager.checkPermissions(context, router)
    }

    /**
     * Handles intermediate screen button clicks for adding a payment card during sign-up.
     */
    @Parcelize
    data class AddPaymentCard(
        val isTrial: Boolean = false
    ) : IntermediateAction(
        icon = if (isTrial) R.drawable.ic_validation_card_gold else R.drawable.ic_validation_card_blue,
        title = R.string.signup_add_payment_card,
        message = R.string.signup_add_payment_card_description,
        primaryButton = R.string.signup_add_card,
        secondaryButton = R.string.signup_add_card_later,
        hasBackButton = false
    ) {
        override fun onClickPrimaryButton(
            context: Context,
            router: Router,
            permissionManager: PermissionManager
        ) {
            // Opens the card web view with the SignUp success type, which selects the sign-up
            // variant of the success screen shown after a card is added.
            router.pushControllerHorizontally(
                AddCreditCardWebViewController(SignUpAddCardSuccessController.SuccessType.SignUp)
            )
        }

        /**
         * The add-later path skips card entry and moves straight on to PIN creation.
         */
        override fun onClickSecondaryButton(context: Context, router: Router) {
            super.onClickSecondaryButton(context, router)

            // The false argument records that the user declined to add a card at this step.
            Analytics(context).trackRegistrationAddCard(false)

            // Starts PIN creation for the member id stored in preferences; both null arguments are
            // passed as they stand.
            router.pushControllerHorizontally(
                PinCodeController(
                    null,
                    PinCodeController.Companion.PinType.Create,
                    PreferenceUtils.getMemberId(context),
                    null
                )
            )
        }
    }

    /**
     * Gift card entry screen, and the only variant with a visible back button. Its primary button
     * leads to buying a gift card and its secondary button to redeeming one.
     */
    @Parcelize
    data class GiftCards(
        val isTrial: Boolean
    ) : IntermediateAction(
        icon = if (isTrial) R.drawable.ic_validation_giftcard_yellow else R.drawable.ic_validation_giftcard_blue,
        title = R.string.giftcards_title,
        message = R.string.giftcards_text,
        primaryButton = R.string.common_buy,
        secondaryButton = R.string.giftcards_redeem,
        hasBackButton = true
    ) {
        override fun onClickPrimaryButton(
            context: Context,
            router: Router,
            permissionManager: PermissionManager
        ) {
            router.pushControllerHorizontally(BuyGiftController())
        }

        override fun onClickSecondaryButton(context: Context, router: Router) {
            super.onClickSecondaryButton(context, router)
            router.pushControllerHorizontally(RedeemGiftController())
        }
    }

    /**
     * Every variant must implement this, because the controller always shows the primary button
     * and always attaches this handler to it.
     */
    abstract fun onClickPrimaryButton(
        context: Context,
        router: Router,
        permissionManager: PermissionManager
    )

    /**
     * The controller calls this only when secondaryButton is non-null, since it hides the button
     * otherwise. Overrides call super first, which is this no-op.
     */
    open fun onClickSecondaryButton(context: Context, router: Router) = Unit
}
