/*
 * Defines the root composable. It reads the navigation controller from a composition local,
 * obtains one ShareViewModel and shows a toast when there is no network. It then maps four routes
 * to their screens, with Dashboard as the start destination. Dashboard, QuickScan and Settings all
 * receive the same view model instance.
 */
package com.dorvoto.inventory2022

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.dorvoto.inventory2022.ui.AboutScreen
import com.dorvoto.inventory2022.ui.dashboard.DashboardScreen
import com.dorvoto.inventory2022.ui.navigation.Screen
import com.dorvoto.inventory2022.ui.quickscan.QuickScanScreen
import com.dorvoto.inventory2022.ui.settings.SettingsScreen
import com.dorvoto.inventory2022.utils.Utils
import com.dorvoto.inventory2022.utils.showToast

/**
 * The default factory throws, so any read outside a provider fails with "No nav controller"
 * instead of returning a value.
 */
val LocalNavController = compositionLocalOf<NavHostController> {
    error("No nav controller")
}

@Composable
fun MainContent() {
    val navController = LocalNavController.current
    // This is requested outside NavHost, so its owner is the activity. Every destination shares
    // this instance, and it survives rotation.
    val shareViewModel: ShareViewModel = viewModel()
    val ctx = LocalContext.current
    // The check runs again whenever MainContent recomposes, not once per launch.
    if(Utils.isConnected(ctx).not()){
        ctx.showToast(stringResource(R.string.network_disconnect))
    }
    NavHost(
        navController, startDestination = Screen.Dashboard.route
    ) {
        composable(Screen.Dashboard.route) { DashboardScreen(navController, shareViewModel) }
        composable(Screen.QuickScan.route) { QuickScanScreen(navController, shareViewModel) }
        composable(Screen.Settings.route) { SettingsScreen(navController, shareViewModel) }
        composable(Screen.About.route) { AboutScreen(navController) }
    }
}
