/*
 * Builds one shared Moshi instance for JSON conversion. Kotlin classes go through reflection, and
 * three enum types get fallback adapters. An enum string that the app does not know maps to a set
 * default constant instead of failing the parse, so new server values do not break older clients.
 */
package com.selsalix.menupay

import com.selsalix.menupay.api.model.CardModel
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.ErrorMessage
import com.selsalix.menupay.common.CardTypeAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class Config {
    companion object {
        val moshi: Moshi = Moshi.Builder().apply {
            add(KotlinJsonAdapterFactory())
            // Null-safe wrappers let a JSON null become a null field rather than an error. An
            // unknown error field becomes NotApplicable here and GENERIC in the next adapter.
            add(
                ErrorMessage.ErrorField::class.java,
                EnumJsonAdapter.create(ErrorMessage.ErrorField::class.java)
                    .withUnknownFallback(ErrorMessage.ErrorField.NotApplicable)
                    .nullSafe()
            )
            add(
                ErrorField::class.java,
                EnumJsonAdapter.create(ErrorField::class.java)
                    .withUnknownFallback(ErrorField.GENERIC)
                    .nullSafe()
            )
            add(CardTypeAdapter())
            // Card labels that the client does not recognise are read as private_.
            add(
                CardModel.CardLabel::class.java,
                EnumJsonAdapter.create(CardModel.CardLabel::class.java)
                    .withUnknownFallback(CardModel.CardLabel.private_)
                    .nullSafe()
            )
        }.build()
    }
}
