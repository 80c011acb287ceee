package com.dorvoto.inventory2022.ui.quickscan

/**
 * Singleton callback that takes an index, ignores it and has no effect.
 */
internal object BarcodeItemPreviewIndexAction : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
