package com.dorvoto.inventory2022.ui.quickscan

/**
 * Action that does nothing.
 */
internal object EmptyQuickScanAction : () -> Unit {
    /**
     * Has no side effects, so it fits wherever a () -> Unit is required.
     */
    override fun invoke() = Unit
}
