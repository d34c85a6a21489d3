/*
 * Three width classes whose ordinals follow declaration order: Compact 0, Medium 1, Expanded 2.
 */
package com.calnovo.app.base.presentation.util

/**
 * Width classes the composables size themselves by.
 */
enum class WindowSize {
    Compact,
    Medium,
    Expanded
}
