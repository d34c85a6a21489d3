package com.calnovo.services.model.response

import com.calnovo.services.model.request.PurchaseMode

/**
 * A product the user can buy for a publication, with its price in the newsstand's currency.
 * campaignCode is set only on campaign-priced options.
 */
data class SubscriptionDto(
    val productId: Long,
    val publicationId: Int,
    val mode: PurchaseMode,
    val name: String,
    val price: Double,
    val currency: String,
    val sku: String,
    val campaignCode: String? = null
)
