/*
 * Shows an About screen: a Scaffold with empty content and an app bar titled from menu_about,
 * whose back arrow pops the navigation back stack.
 */
package com.dorvoto.inventory2022.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.dorvoto.inventory2022.R
import com.dorvoto.inventory2022.ui.common.DefaultAppBar

@Composable
fun AboutScreen(navController: NavController) {
    Scaffold(
        topBar = {
            DefaultAppBar(title = stringResource(R.string.menu_about)) {
                // popBackStack returns false and leaves the stack as it is when there is nothing
                // to pop.
                navController.popBackStack()
            }
        })
    { }
}

@Preview
@Composable
fun PreviewAboutScreen() {
    AboutScreen(rememberNavController())
}
