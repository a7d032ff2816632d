package com.selsalix.menupay.function.discover.search.filter

import com.selsalix.menupay.utils.Constants

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SearchFilterRepository {

    /**
     * No initial value: subscribers get nothing until the first selectFilters call, then always
     * the latest model.
     */
    private val _selectedFilters = BehaviorSubject.create<SearchFilterModel>()
    /**
     * @return An observable to listen changes of search filters
     */
    val selectedFilters: Observable<SearchFilterModel> = _selectedFilters.hide()

    /**
     * Seeded with the default count, so subscribers get a number before any filter is chosen.
     */
    private val _filterNumber = BehaviorSubject.createDefault(Constants.DEFAULT_SEARCH_FILTER_COUNT)
    /**
     * @return An observable to listen changes of number of selected filters
     */
    val filterNumber = _filterNumber.hide()

    /**
     * pass selected filter model to [_selectedFilters] subject
     *
     * @param filters : selected filters
     */
    fun selectFilters(filters: SearchFilterModel) {
        _selectedFilters.onNext(filters)
    }

    /**
     * pass filter number to [_filterNumber] subject
     *
     * @param filterNumber : number of selected filters
     */
    fun passFilterNumber(filterNumber: Int) {
        _filterNumber.onNext(filterNumber)
    }
}
