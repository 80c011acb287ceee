/*
 * Each call navigates the given NavController to the About screen's route, so every call adds
 * another destination to the back stack.
 */
package com.dorvoto.inventory2022.ui.quickscan

import androidx.navigation.NavController

import com.dorvoto.inventory2022.ui.navigation.Screen

internal class NavAboutAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.About.route)
    }
}
