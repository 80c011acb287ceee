/*
 * Ties each dashboard entry to a title resource and a target screen, and onAction sends the
 * NavController to that screen's route.
 */
package com.dorvoto.inventory2022.ui.dashboard.data

import androidx.annotation.StringRes
import androidx.navigation.NavController
import com.dorvoto.inventory2022.R
import com.dorvoto.inventory2022.ShareViewModel
import com.dorvoto.inventory2022.ui.navigation.Screen

/**
 * The dashboard's buttons, in display order; each opens its screen.
 */
enum class MainMenu(@StringRes val title: Int, private val screen: Screen) {
    QuickScan(R.string.menu_quick_scan, Screen.QuickScan),
    Settings(R.string.menu_settings, Screen.Settings),
    About(R.string.menu_about, Screen.About);

    fun onAction(navController: NavController, shareViewModel: ShareViewModel) {
        // Navigation goes by the route string alone, so it has to match the route that screen is
        // registered under.
        navController.navigate(screen.route)
    }
}
