/*
 * Passes each invocation on to navigateToAbout and adds nothing of its own.
 */
package com.dorvoto.inventory2022.ui.quickscan

internal class NavigateToAboutAction(private val navigateToAbout: () -> Unit) : () -> Unit {
    override fun invoke() {
        navigateToAbout()
    }
}
