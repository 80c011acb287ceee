/*
 * Closes the dialog by setting openClearDialog to false without running any confirm action.
 */
package com.dorvoto.inventory2022.ui.quickscan

import androidx.compose.runtime.MutableState

internal class ClearDismissAction(private val openClearDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openClearDialog.value = false
    }
}
