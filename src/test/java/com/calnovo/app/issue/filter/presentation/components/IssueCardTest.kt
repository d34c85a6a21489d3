package com.calnovo.app.issue.filter.presentation.components

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IssueCardTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun sampleCardsShowTheIssueAndOnlyTheNewOneItsBadge() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { `ComposableSingletons$IssueCardKt`.lambda1() }
        compose.onNodeWithText("Issue title").assertExists()
        compose.onNodeWithText("Publication title").assertExists()
        compose.onNodeWithText("New").assertDoesNotExist()

        activity.setContent { `ComposableSingletons$IssueCardKt`.lambda2() }
        compose.onNodeWithText("Issue title").assertExists()
        compose.onNodeWithText("New").assertExists()
    }
}
