package com.dorvoto.inventory2022.ui.quickscan

/**
 * Stateless singleton callback that does nothing when invoked.
 */
internal object AlarmDialogNoOp : () -> Unit {
    override fun invoke() {
    }
}
