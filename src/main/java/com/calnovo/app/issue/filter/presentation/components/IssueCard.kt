/*
 * Draws one issue card in Compose. Its width is chosen by window size, and it holds a cover
 * placeholder with an optional badge, with the issue and publication names beneath.
 */
package com.calnovo.app.issue.filter.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.util.WindowSize
import issuemodel.IssueView

/**
 * An issue's card: a cover placeholder, the issue's name and its publication, wider as the window
 * grows. A selected card is framed in the primary colour; a new issue has a "New" badge on its
 * cover. A tap hands the issue to onIssueCardInteraction.
 */
@Composable
fun IssueCard(
    issueView: IssueView,
    windowSize: WindowSize,
    isSelected: Boolean,
    isNew: Boolean = false,
    onIssueCardInteraction: (IssueView) -> Unit,
) {
    val primary = colorResource(com.calnovo.sdk.R.color.primaryColor)
    // There are three fixed widths, one per window size; the cover's height follows from the
    // width.
    val width = when (windowSize) {
        WindowSize.Compact -> 120.dp
        WindowSize.Medium -> 160.dp
        WindowSize.Expanded -> 200.dp
    }
    // Modifier order matters here: the border surrounds the whole card, the tap area includes the
    // 4dp padding, and the padding sits inside the border. Unselected cards get an empty Modifier,
    // so they keep the same width without a frame.
    Column(
        Modifier
            .width(width)
            .then(if (isSelected) Modifier.border(2.dp, primary) else Modifier)
            .clickable { onIssueCardInteraction(issueView) }
            .padding(4.dp)
    ) {
        // The aspect ratio of 0.75 is width over height. A compact card is 120dp wide, or 112dp
        // inside the padding, so its cover is about 149dp tall.
        Box(Modifier.fillMaxWidth().aspectRatio(0.75f).background(Color(0xFFB0BEC5))) {
            if (isNew) {
                BasicText(
                    stringResource(R.string.issue_card_new),
                    Modifier.align(Alignment.TopStart).background(primary).padding(4.dp),
                    style = TextStyle(color = Color.White),
                )
            }
        }
        // The name wraps to at most two lines and the publication name to one.
        BasicText(issueView.name, style = TextStyle(fontWeight = FontWeight.Bold), maxLines = 2)
        BasicText(issueView.publicationName, maxLines = 1)
    }
}
