package com.calnovo.app.profile.main.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ProfileItemRow(caption: String, onClick: () -> Unit) {
    BasicText(
        caption,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        style = TextStyle(fontSize = 18.sp)
    )
}
