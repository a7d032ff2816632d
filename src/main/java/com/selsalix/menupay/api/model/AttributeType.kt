/*
 * Attribute kinds whose constant names keep their mixed case, as name() returns.
 */
package com.selsalix.menupay.api.model

enum class AttributeType {
	tips, discount, cardFee, VAT, amount, bagFee
}
