package com.calnovo.core.presentation.extension

/**
 * Keys from resources may carry stray whitespace or quotes; the API needs them bare.
 */
fun String.toSafeString(): String = trim().trim('"')
