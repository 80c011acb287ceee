/*
 * Names each screen that can be navigated to, along with the route string used to reach it.
 */
package com.dorvoto.inventory2022.ui.navigation

sealed class Screen(val route: String) {
    object Dashboard : Screen("dashboard")
    object QuickScan : Screen("quick_scan")
    object Settings : Screen("settings")
    object About : Screen("about")
}
