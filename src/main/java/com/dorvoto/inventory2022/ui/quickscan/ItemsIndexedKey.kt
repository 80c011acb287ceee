/*
 * Turns a list index into a key by passing the index and items[index] to key; an index outside the
 * list throws.
 */
package com.dorvoto.inventory2022.ui.quickscan

class ItemsIndexedKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
