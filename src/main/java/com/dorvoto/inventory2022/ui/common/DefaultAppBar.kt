/*
 * Draws a top app bar with a title and a back arrow that calls the caller's callback. Its height
 * comes from the app_bar_height dimension, so every screen using it gets the same bar height.
 */
package com.dorvoto.inventory2022.ui.common

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.dorvoto.inventory2022.R

@Composable
fun DefaultAppBar(title: String, onClickBack: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        modifier = Modifier.height(dimensionResource(R.dimen.app_bar_height)),
        navigationIcon = {
            IconButton(onClick = { onClickBack() }) {
                // The hard-coded English content description, not a string resource, is what
                // accessibility services read for the arrow.
                Icon(
                    Icons.Default.ArrowBack,
                    contentDescription = "Go Back"
                )
            }
        }
    )
}
