package com.dorvoto.inventory2022.ui.quickscan

import androidx.compose.runtime.MutableState

import com.dorvoto.inventory2022.ShareViewModel

/**
 * Stores a scanned barcode, trimmed, and adds it to the quick scan list; blank input is ignored.
 */
internal class BarcodeInputAction(
    private val shareViewModel: ShareViewModel,
    private val barcodeState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(input: String) {
        // Whitespace-only input changes nothing; otherwise both the state and the list get the
        // trimmed text, e.g. "  A1 " becomes "A1".
        if (input.isNotBlank()) {
            barcodeState.value = input.trim()
            // Add to quick scan list
            shareViewModel.onQuickScanListAdd(barcodeState.value)
        }
    }
}
