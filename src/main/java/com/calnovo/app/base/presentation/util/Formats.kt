/*
 * Text helpers for prices and email addresses. formatPrice takes symbol placement and separators
 * from the device's default locale. Currency.getInstance throws IllegalArgumentException for an
 * unknown code.
 */
package com.calnovo.app.base.presentation.util

import java.text.NumberFormat
import java.util.Currency

/**
 * The price in the given ISO currency, e.g. ("USD", 4.99) gives "$4.99".
 */
fun formatPrice(currency: String, price: Double): String =
    NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }.format(price)

/**
 * Keeps the first letter of the name and the domain: "jane.doe@mail.com" gives "j*******@mail.com".
 */
fun String.maskEmail(): String {
    val at = indexOf('@')
    if (at <= 1) return this
    return take(1) + "*".repeat(at - 1) + substring(at)
}
