/*
 * Collapses a menu by setting the shared expanded state to false; repeated calls change nothing.
 */
package com.dorvoto.inventory2022.ui.quickscan

import androidx.compose.runtime.MutableState

internal class CollapseMenuAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
