/*
 * Pops the top destination off the NavController's back stack and ignores the boolean result from
 * popBackStack.
 */
package com.dorvoto.inventory2022.ui.quickscan

import androidx.navigation.NavController

internal class NavPopAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
