/*
 * Runs onConfirmAction, then closes the dialog by setting openClearDialog to false; if the action
 * throws, the dialog stays open.
 */
package com.dorvoto.inventory2022.ui.quickscan

import androidx.compose.runtime.MutableState

internal class ClearConfirmAction(
    private val onConfirmAction: () -> Unit,
    private val openClearDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onConfirmAction()
        openClearDialog.value = false
    }
}
