package com.dorvoto.inventory2022.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A top-level lambda built once, so every caller reuses the same gray close icon.
 */
val DefaultInputCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        contentDescription = "Remove Icon",
        tint = Color.Gray
    )
}
