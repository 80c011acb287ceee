package com.dorvoto.inventory2022.ui.quickscan

/**
 * Singleton no-argument callback that does nothing when invoked.
 */
internal object BarcodeItemPreviewAction : () -> Unit {
    override fun invoke() {
    }
}
