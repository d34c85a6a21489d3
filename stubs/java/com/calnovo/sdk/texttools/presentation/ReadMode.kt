// Stand-in for the reader SDK's (com.calnovo.sdk) reading modes and their stored values.
package com.calnovo.sdk.texttools.presentation

enum class ReadMode(val value: Int) {
    PDF(0),
    TEXT(1)
}

/** An unknown value reads as PDF. */
fun getReadMode(value: Int): ReadMode = ReadMode.values().firstOrNull { it.value == value } ?: ReadMode.PDF
