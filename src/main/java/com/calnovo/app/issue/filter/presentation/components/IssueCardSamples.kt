package com.calnovo.app.issue.filter.presentation.components

import androidx.compose.runtime.Composable
import com.calnovo.app.base.presentation.util.WindowSize
import issuemodel.IssueView

/**
 * Holds singleton composable lambdas that render sample issue cards.
 */
object `ComposableSingletons$IssueCardKt` {
  /**
   * Compact sample issue card; the fourth flag keeps its default.
   */
  internal var lambda1: @Composable () -> Unit = {
      IssueCard(
        IssueView(0, 0, "Issue title", "", "Publication title", null, false, null),
        WindowSize.Compact,
        false,
        onIssueCardInteraction = {},
      )
  }

  /**
   * Compact sample issue card with the fourth flag set.
   */
  internal var lambda2: @Composable () -> Unit = {
      IssueCard(
        IssueView(0, 0, "Issue title", "", "Publication title", null, false, null),
        WindowSize.Compact,
        false,
        true,
        onIssueCardInteraction = {},
      )
  }
}
