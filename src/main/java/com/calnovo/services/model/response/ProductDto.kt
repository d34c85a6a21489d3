package com.calnovo.services.model.response

/**
 * The free-trial product. price is what the subscription costs once the trial ends.
 * isEligible is false when the user already subscribes to the publication.
 */
data class ProductDto(
    val productId: Long,
    val publicationId: Int,
    val name: String,
    val price: Double,
    val currency: String,
    val isEligible: Boolean
)
