/*
 * Sets the shared view model's clearDialogState flag to true each time this no-argument callback
 * runs.
 */
package com.dorvoto.inventory2022.ui.quickscan

import com.dorvoto.inventory2022.ShareViewModel

/**
 * Shows the clear dialog.
 */
internal class ClearDialogAction(
    private val shareViewModel: ShareViewModel
) : () -> Unit {
    override fun invoke() {
        shareViewModel.clearDialogState.value = true
    }
}
