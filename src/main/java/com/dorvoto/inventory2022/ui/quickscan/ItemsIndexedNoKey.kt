package com.dorvoto.inventory2022.ui.quickscan

class ItemsIndexedNoKey(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The element is still read, so an out-of-range index throws here too.
        items[index]
        // No content type is set for the items.
        return null
    }
}
