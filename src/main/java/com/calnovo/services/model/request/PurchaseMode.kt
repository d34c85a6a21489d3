/*
 * Travels in SubscriptionDto.mode to say how each offered product is bought.
 */
package com.calnovo.services.model.request

/**
 * How a product is bought: one issue, a subscription to the publication, or a free trial that
 * turns into a subscription.
 */
enum class PurchaseMode {
    SINGLE_ISSUE,
    SUBSCRIPTION,
    FREE_TRIAL
}
