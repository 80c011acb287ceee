package com.dorvoto.inventory2022.ui.quickscan

import com.dorvoto.inventory2022.ShareViewModel

/**
 * Toggles the selection of a clicked barcode.
 */
internal class BarcodeToggleAction(
    private val shareViewModel: ShareViewModel
) : (String) -> Unit {
    override fun invoke(clickedBarcode: String) {
        // The clicked barcode is passed on as is, without the trimming done on input.
        shareViewModel.toggleBarcodeSelection(clickedBarcode)
    }
}
