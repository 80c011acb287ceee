/*
 * Adapts the shared view model's selectAllBarcodes call into a no-argument function object.
 */
package com.dorvoto.inventory2022.ui.quickscan

import com.dorvoto.inventory2022.ShareViewModel

/**
 * Selects all barcodes.
 */
internal class SelectAllAction(
    private val shareViewModel: ShareViewModel
) : () -> Unit {
    override fun invoke() = shareViewModel.selectAllBarcodes()
}
