/*
 * Binds one item string to onItemClick, giving a no-argument handler that passes that item on.
 */
package com.dorvoto.inventory2022.ui.quickscan

internal class BarcodeListItemClick(
    private val onItemClick: (String) -> Unit,
    private val item: String,
) :
    () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
