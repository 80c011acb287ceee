/*
 * Draws one dashboard entry as a full-width button labelled with the menu's title string resource,
 * leaving the click action to the caller.
 */
package com.dorvoto.inventory2022.ui.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorvoto.inventory2022.ui.dashboard.data.MainMenu

@Composable
fun MenuButton(menu: MainMenu, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(menu.title))
    }
}
