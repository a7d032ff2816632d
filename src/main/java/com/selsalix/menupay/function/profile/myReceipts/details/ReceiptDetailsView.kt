/*
 * A vertical LinearLayout that shows a receipt as three RecyclerView lists: bill rows ending with
 * the total paid, bonus rows, and payment rows. The constructor inflates the layout and attaches
 * one DelegateAdapter to each list. setReceipt then builds Attribute lists from its inputs and
 * hands each one to Attribute.showInAdapter, using the total's currency symbol.
 */
package com.selsalix.menupay.function.profile.myReceipts.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.Attribute
import com.selsalix.menupay.api.model.WillPayModel
import com.selsalix.menupay.function.balance.model.MenuCardBalance
import com.selsalix.menupay.utils.adapter.DelegateAdapter

class ReceiptDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each adapter is attached to its RecyclerView once in init and then filled by setReceipt.
     */
    private val billAdapter = DelegateAdapter()
    private val bonusAdapter = DelegateAdapter()
    private val paymentAdapter = DelegateAdapter()

    init {
        inflate(context, R.layout.view_receipt_details, this)

        orientation = VERTICAL

        findViewById<RecyclerView>(R.id.receiptDetailsBill).adapter = billAdapter
        findViewById<RecyclerView>(R.id.receiptDetailsBill).layoutManager = LinearLayoutManager(context)

        findViewById<RecyclerView>(R.id.receiptDetailsBonus).adapter = bonusAdapter
        findViewById<RecyclerView>(R.id.receiptDetailsBonus).layoutManager = LinearLayoutManager(context)

        findViewById<RecyclerView>(R.id.receiptDetailsPayment).adapter = paymentAdapter
        findViewById<RecyclerView>(R.id.receiptDetailsPayment).layoutManager = LinearLayoutManager(context)
    }

    fun setReceipt(
        receiptBillAttributes: List<Attribute>,
        receiptBonusAttributes: List<Attribute>,
        receiptPaidWith: WillPayModel,
        receiptTotalPaid: MenuCardBalance,
    ) {
        // The total's currency symbol is used for every list, including the bonus and payment
        // rows.
        val currencySymbol = receiptTotalPaid.currency.symbol
        val paymentAttributes = createPaymentAttributes(receiptPaidWith)
        // The total paid is always the last bill row. Its title comes from titleRes, so the text
        // title is left empty.
        val bill = receiptBillAttributes + listOf(Attribute("", null, receiptTotalPaid.amountInCents, bold = true, titleRes = R.string.profile_receiptList_totalPaid))

        Attribute.showInAdapter(bill, currencySymbol, dark = true, billAdapter)
        Attribute.showInAdapter(receiptBonusAttributes, currencySymbol, dark = true, bonusAdapter)
        Attribute.showInAdapter(paymentAttributes, currencySymbol, dark = true, paymentAdapter)

        // The bonus divider follows the input list and is hidden when no bonus attributes are
        // passed.
        findViewById<View>(R.id.receiptDetailsBonusDivider).visibility = if (receiptBonusAttributes.isNotEmpty()) VISIBLE else GONE
    }

    /**
     * Builds at most two payment rows: first the channel with paidMoney, then the account money
     * used, if any.
     */
    private fun createPaymentAttributes(paidWith: WillPayModel): List<Attribute> {
        val res = mutableListOf<Attribute>()
        // The channel is chosen in order: EAN, then MobilePay, then card. For example, if
        // eanPayment is set and a card is also present, only the EAN title is shown. If none
        // applies, no channel row is added.
        val channel = when {
            paidWith.eanPayment -> context.getString(R.string.payment_overview_eanTitle)
            paidWith.mobilePay -> context.getString(R.string.payment_overview_mobilePayTitle)
            paidWith.card != null -> paidWith.card.titleInUI
            else -> null
        }
        if (channel != null) res.add(Attribute(channel, null, paidWith.paidMoney.amountInCents, bold = false, titleRes = null))
        // This row takes its title from a string resource, so its text title is left empty.
        if (paidWith.usedAccountMoney != null) res.add(Attribute("", null, paidWith.usedAccountMoney.amountInCents, bold = false, titleRes = R.string.payment_overview_menuPayBonus))
        return res
    }

}
