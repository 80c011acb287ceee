package com.dorvoto.inventory2022.ui.quickscan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Renders one list entry per index and casts each element to String.
 */
class ItemsIndexedItemContent(
    private val items: List<Any?>,
    private val selectedBarcodes: Set<String>,
    private val onItemClick: (String) -> Unit,
    private val dirty: Int,
    private val onRemoveAction: (String) -> Unit) : (
    LazyItemScope,
    Int,
    Composer,
    Int
) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C180@8239L26:LazyDsl.kt#428nma")
        var scopeDirty = changed
        // The low bits (0xE) describe itemScope. When they are zero, the composer is asked: 4
        // means changed, 2 means unchanged.
        if (changed and 0xE == 0) {
            scopeDirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        // Bits 0x70 track index the same way: 32 means changed, 16 means unchanged.
        if (changed and 0x70 == 0) {
            scopeDirty = scopeDirty or if (composer.changed(index)) 32 else 16
        }
        // 146 is 2+16+128. Skipping happens only when both inputs are unchanged and the composer
        // allows it.
        if (scopeDirty and 0x2DB == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    scopeDirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)"
                )
            }
            val item = items[index]
            val groupDirty = scopeDirty and 0x70 or (scopeDirty and 0xE)
            // Throws ClassCastException unless every element is a String.
            val item_1 = item as String
            composer.startReplaceableGroup(486833359)
            var itemDirty = groupDirty
            if (groupDirty and 0x70 == 0) {
                itemDirty = groupDirty or if (composer.changed(index)) 32 else 16
            }
            if (groupDirty and 0x380 == 0) {
                itemDirty = itemDirty or if (composer.changed(item_1)) 256 else 128
            }
            // 1168 is 16+128+1024. The entry is skipped only when index and item are both
            // unchanged.
            if (itemDirty and 0x16D1 == 1168 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val isChecked = selectedBarcodes.contains(item_1)
                val shiftedDirty = itemDirty shr 3
                val function = onItemClick
                composer.startReplaceableGroup(511388516)
                sourceInformation(composer, "CC(remember)P(1,2):Composables.kt#9igjgp")
                // The click callback is rebuilt only when onItemClick or the item changes.
                // Otherwise BarcodeItem receives the same instance.
                val invalid = composer.changed(function) or composer.changed(item_1)
                var rememberedValue = composer.rememberedValue()
                if (invalid || rememberedValue === Composer.Companion.Empty) {
                    rememberedValue = BarcodeListItemClick(function, item_1)
                    composer.updateRememberedValue(rememberedValue)
                }
                composer.endReplaceableGroup()
                BarcodeItem(
                    index,
                    item_1,
                    isChecked,
                    rememberedValue as () -> Unit,
                    onRemoveAction,
                    composer,
                    shiftedDirty and 0xE or (shiftedDirty and 0x70) or (0xE000 and (dirty shl 3))
                )
            }
            // Closes the group opened at 98 on both the skip path and the render path.
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
