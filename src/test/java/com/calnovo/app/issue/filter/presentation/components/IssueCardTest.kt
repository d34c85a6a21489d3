/*
 * Renders the compact issue-card samples in a bare ComponentActivity and checks their text. Both
 * samples show the issue and publication titles, and only the new-issue sample has the New badge.
 * The second setContent call replaces the first sample, so the later checks see only the new one.
 */
package com.calnovo.app.issue.filter.presentation.components

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.calnovo.app.*
import org.junit.Rule
import org.junit.Test

class IssueCardTest : RobolectricTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun sampleCardsShowTheIssueAndOnlyTheNewOneItsBadge() {
        val activity = launch<ComponentActivity>()
        activity.setContent { IssueCardSamples.compactIssueCard() }
        compose.onNodeWithText("Issue title").assertExists()
        compose.onNodeWithText("Publication title").assertExists()
        compose.onNodeWithText("New").assertDoesNotExist()
        activity.setContent { IssueCardSamples.compactNewIssueCard() }
        compose.onNodeWithText("Issue title").assertExists()
        compose.onNodeWithText("New").assertExists()
    }
}
