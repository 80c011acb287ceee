/*
 * Expands a menu by setting the shared expanded state to true; repeated calls change nothing.
 */
package com.dorvoto.inventory2022.ui.quickscan

import androidx.compose.runtime.MutableState

internal class ExpandMenuAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
