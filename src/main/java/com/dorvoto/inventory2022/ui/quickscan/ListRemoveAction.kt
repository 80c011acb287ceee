package com.dorvoto.inventory2022.ui.quickscan

import com.dorvoto.inventory2022.ShareViewModel

/**
 * Removes the entry at the given index from the quick scan list.
 */
internal class ListRemoveAction(
    private val shareViewModel: ShareViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is forwarded unchecked; range handling is left to onQuickScanListRemove.
        shareViewModel.onQuickScanListRemove(index)
    }
}
