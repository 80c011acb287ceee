/*
 * Tests the view model's prefix, suffix and middle cuts directly, with no UI, using a settings
 * store on the app's preferences DataStore.
 */
package com.dorvoto.inventory2022

import com.dorvoto.inventory2022.TestApp.app
import com.dorvoto.inventory2022.di.preferencesDataStore
import com.dorvoto.inventory2022.ui.quickscan.QuickScanDataStore
import com.dorvoto.inventory2022.ui.quickscan.QuickScanSettingModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareViewModelTest {

    /**
     * The duplicate alarm is off, so repeated cuts of the same barcode go in without a dialog.
     */
    private val noAlarms = QuickScanSettingModel(enableDuplicateBarcodeAlarm = false)

    private val viewModel: ShareViewModel by lazy {
        val dataStore = QuickScanDataStore(Json, app.preferencesDataStore)
        // The settings are written before the view model exists, so it starts from them.
        runBlocking { dataStore.onQuickScanSettingsChanged(noAlarms) }
        // The view model is awaited until it reports noAlarms, so every test starts from known
        // settings.
        ShareViewModel(dataStore, Dispatchers.IO).also { vm ->
            TestApp.waitFor { vm.quickScanSettingsConfig.value == noAlarms }
        }
    }

    private fun cut(settings: QuickScanSettingModel, barcode: String): String {
        viewModel.onQuickScanSettingsChanged(settings)
        viewModel.onQuickScanListAdd(barcode)
        // The newest barcode is first in the list, so this is the one just cut.
        return viewModel.quickScanListState.first()
    }

    @Test
    fun cutRules() {
        // ABC12345 loses its first 3 characters.
        assertEquals("12345", cut(noAlarms.copy(isPrefixCut = true, prefixCutLength = 3), "ABC12345"))
        // a barcode no longer than the cut stays whole
        assertEquals("ABC", cut(noAlarms.copy(isPrefixCut = true, prefixCutLength = 3), "ABC"))
        // ABC12345 loses its last 2 characters.
        assertEquals("ABC123", cut(noAlarms.copy(isSuffixCut = true, suffixCutLength = 2), "ABC12345"))
        // the suffix is cut from what the prefix cut left
        assertEquals("ABC", cut(noAlarms.copy(isPrefixCut = true, prefixCutLength = 2, isSuffixCut = true, suffixCutLength = 3), "XXABCDEF"))
        // 10 characters minus 4 leaves 6, kept as 3 before and 3 after: 012 and 789.
        assertEquals("012789", cut(noAlarms.copy(isMiddleCut = true, middleCutLength = 4), "0123456789"))
        // 10 minus 3 leaves 7 characters, and the front keeps the odd one: ABCD before and HIJ
        // after.
        assertEquals("ABCDHIJ", cut(noAlarms.copy(isMiddleCut = true, middleCutLength = 3), "ABCDEFGHIJ"))
        // a switch off, or a length of 0, cuts nothing
        assertEquals("0123456789", cut(noAlarms.copy(middleCutLength = 4, prefixCutLength = 2), "0123456789"))
        assertEquals("0123456789", cut(noAlarms.copy(isMiddleCut = true, isPrefixCut = true), "0123456789"))
    }
}
