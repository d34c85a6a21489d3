package com.calnovo.app.profile.preferences.main.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PreferenceHeader(title: String) {
    BasicText(title, Modifier.padding(16.dp), style = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold))
}

@Composable
fun PreferenceItemRow(title: String, description: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        TitleAndDescription(title, description, Modifier.weight(1f))
    }
}

/** The dot at the end is filled while the switch is on. */
@Composable
fun SwitchPreferenceItemRow(title: String, description: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onCheckedChange).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TitleAndDescription(title, description, Modifier.weight(1f))
        Box(Modifier.size(20.dp).background(if (checked) Color(0xFF1565C0) else Color(0xFFBDBDBD), CircleShape))
    }
}

/** Shows the selected option; a tap lists the options below the row. */
@Composable
fun <T> DropdownPreferenceItemRow(
    title: String,
    description: String,
    options: Map<T, String>,
    selected: T,
    onOptionSelected: (T) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    Column {
        Row(Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(16.dp)) {
            TitleAndDescription(title, description, Modifier.weight(1f))
            BasicText(options[selected].orEmpty(), style = TextStyle(color = Color(0xFF1565C0)))
        }
        if (expanded) {
            options.forEach { (option, label) ->
                BasicText(
                    label,
                    Modifier.fillMaxWidth().selectable(option == selected) {
                        expanded = false
                        onOptionSelected(option)
                    }.padding(horizontal = 32.dp, vertical = 12.dp)
                )
            }
        }
    }
}

@Composable
private fun TitleAndDescription(title: String, description: String, modifier: Modifier) {
    Column(modifier) {
        BasicText(title, style = TextStyle(fontSize = 18.sp))
        BasicText(description, style = TextStyle(fontSize = 14.sp, color = Color(0xFF616161)))
    }
}
