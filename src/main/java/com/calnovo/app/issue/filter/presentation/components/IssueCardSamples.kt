package com.calnovo.app.issue.filter.presentation.components

import androidx.compose.runtime.Composable
import com.calnovo.app.base.presentation.util.WindowSize
import issuemodel.IssueView

/**
 * Holds singleton composable lambdas that render sample issue cards.
 */
object IssueCardSamples {
  /**
   * Compact sample issue card, not marked new.
   */
  internal var compactIssueCard: @Composable () -> Unit = {
      IssueCard(
        IssueView(0, 0, "Issue title", "", "Publication title", null, false, null),
        WindowSize.Compact,
        false,
        onIssueCardInteraction = {},
      )
  }

  /**
   * Compact sample issue card marked new.
   */
  internal var compactNewIssueCard: @Composable () -> Unit = {
      IssueCard(
        IssueView(0, 0, "Issue title", "", "Publication title", null, false, null),
        WindowSize.Compact,
        false,
        true,
        onIssueCardInteraction = {},
      )
  }
}
