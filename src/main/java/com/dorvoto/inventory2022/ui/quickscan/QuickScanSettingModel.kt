/*
 * Serializable quick-scan settings with defaults: alarm flags, cut toggles paired with lengths,
 * and label size.
 */
package com.dorvoto.inventory2022.ui.quickscan

import kotlinx.serialization.Serializable

@Serializable
data class QuickScanSettingModel(
    val enableFirstBarcodeAlarm: Boolean = false,
    val enableDuplicateBarcodeAlarm: Boolean = true,
    var isPrefixCut:Boolean = false,
    var isMiddleCut:Boolean = false,
    var isSuffixCut:Boolean = false,
    var prefixCutLength:Int = 0,
    var middleCutLength:Int = 0,
    var suffixCutLength:Int = 0,
    val labelWidth:Int = 576,
    val labelHeight:Int = 500,
) {
    companion object {
        /**
         * All constructor defaults; its cut fields are var, so writes to it reach every reader.
         */
        val default = QuickScanSettingModel()
    }
}
