/*
 * Runs onConfirm first, then closes the dialog by setting openDialog to false.
 */
package com.dorvoto.inventory2022.ui.quickscan

import androidx.compose.runtime.MutableState

internal class AlarmConfirmAction(
    private val onConfirm: () -> Unit,
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        openDialog.value = false
    }
}
