/*
 * Closes the dialog by setting the shared openDialog state to false and runs nothing else.
 */
package com.dorvoto.inventory2022.ui.quickscan

import androidx.compose.runtime.MutableState

internal class AlarmDismissAction(private val openDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
