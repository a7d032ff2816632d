/*
 * Relays silent push payloads and favorited restaurants to subscribers through two hot streams.
 * The setters push into subjects, and callers only ever see the read-only observables.
 */
package com.selsalix.menupay.firebase

import com.selsalix.menupay.api.model.FavoritedRestaurant
import com.selsalix.menupay.api.model.SilentPushModel

import io.reactivex.subjects.PublishSubject

class SilentPushRepo {

    /**
     * A PublishSubject keeps no history, so a subscriber only receives payloads sent after it
     * subscribes.
     */
    private val _pushData = PublishSubject.create<SilentPushModel>()
    val pushData = _pushData.hide()

    private val _favoritedRestaurant = PublishSubject.create<FavoritedRestaurant>()
    val favoritedRestaurant = _favoritedRestaurant.hide()

    fun setData(data: SilentPushModel) {
        _pushData.onNext(data)
    }

    fun setFavorited(item: FavoritedRestaurant) {
        _favoritedRestaurant.onNext(item)
    }

}
