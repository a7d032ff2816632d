/*
 * Caches the user's balances from AppService and shares them as observable streams. fetchBalances
 * is the only place that loads data, and it pushes each successful response into both subjects.
 * Subscribers of getBalances and getSelectedBalance get the latest value at once and then any
 * later ones.
 */
package com.selsalix.menupay.function.balance

import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.function.balance.model.BalanceResponse
import com.selsalix.menupay.function.balance.model.MenuCardBalance
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class BalanceManager(private val appService: AppService) {

    private var balances:BalanceResponse? = null
    private val balancesSubject = BehaviorSubject.create<BalanceResponse>()
    private val selectedBalanceSubject = BehaviorSubject.create<MenuCardBalance>()
    /**
     * Null until a fetch succeeds or when the list is empty. Otherwise it is the first balance's
     * currency.
     */
    val selectedCurrency get() = balances?.balances?.firstOrNull()?.currency
    private val selectedBalance get() = balances?.balances?.firstOrNull()

    fun fetchBalances(): Single<BalanceResponse> {
        return appService.getBalances()
            .scheduleAsGetRequest()
            .doOnSuccess {
                balances = it
                // The cache field is set before the subjects emit, so subscribers reading
                // selectedCurrency during onNext see the new response.
                balancesSubject.onNext(it)
                selectedBalance?.let {
                    selectedBalanceSubject.onNext(it)
                }
            }
    }

    fun getBalances() = balancesSubject.hide()
    /**
     * Repeated fetches that return an equal first balance do not emit again.
     */
    fun getSelectedBalance() = selectedBalanceSubject.hide().distinctUntilChanged()
}
