/*
 * Checks that settings typed and toggled on the settings screen reach the view model, are written
 * to the settings store and are read back after a restart. It also checks how label sizes in
 * millimetres become dots.
 */
package com.dorvoto.inventory2022

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.dorvoto.inventory2022.ui.quickscan.QuickScanSettingModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private lateinit var viewModel: ShareViewModel

    private fun openSettings(): ActivityScenario<MainActivity> {
        val scenario = TestApp.launch()
        viewModel = TestApp.viewModel(scenario)
        composeRule.onNodeWithText("设置").performClick()
        return scenario
    }

    /** Types into the index-th field (width, height, prefix, middle, suffix) and lets it settle. */
    private fun type(index: Int, text: String) {
        // Fields are picked by their position among the text inputs, so the order on screen
        // matters.
        composeRule.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)
        composeRule.mainClock.advanceTimeBy(700)
        composeRule.waitForIdle()
    }

    @Test
    fun settingsAreKeptAndReadBackAfterARestart() {
        val scenario = openSettings()
        type(0, "80")
        type(1, "50")
        // 80 × 50 mm becomes 640 × 400 dots, at eight dots per millimetre.
        composeRule.onNodeWithText("转换结果：640 × 400 dot").assertIsDisplayed()
        composeRule.onAllNodes(isToggleable())[1].performClick() // duplicate alarm off
        composeRule.onAllNodes(isToggleable())[2].performClick() // prefix cut on
        type(2, "2")

        val expected = QuickScanSettingModel(
            enableDuplicateBarcodeAlarm = false, isPrefixCut = true, prefixCutLength = 2,
            labelWidth = 640, labelHeight = 400
        )
        assertEquals(expected, viewModel.quickScanSettingsConfig.value)
        // Waits until the store holds the same model, so closing the app next cannot lose the
        // write.
        TestApp.waitFor { runBlocking { TestApp.settingsStore.quickScanSettings.first() } == expected }

        scenario.close()
        // A fresh launch with null settings, after which the new view model must come to report
        // the saved model.
        val restarted = TestApp.viewModel(TestApp.launch(settings = null))
        TestApp.waitFor { restarted.quickScanSettingsConfig.value == expected }
        composeRule.runOnUiThread {
            // With the duplicate alarm off, the same barcode goes in twice, each time cut by the
            // saved prefix of 2.
            restarted.onQuickScanListAdd("XXAB12")
            restarted.onQuickScanListAdd("XXAB12")
        }
        assertEquals(listOf("AB12", "AB12"), restarted.quickScanListState.toList())
    }

    @Test
    fun millimetresAreKeptAsWholeDotsAndOtherInputIsIgnored() {
        openSettings()
        // 50.06 × 8 = 400.48 dots, kept as the whole number 400.
        type(0, "50.06")
        assertEquals(400, viewModel.quickScanSettingsConfig.value.labelWidth)
        type(0, " ")
        type(0, "abc")
        // Blank, non-numeric and negative entries all leave the last valid width in place.
        type(0, "-5")
        assertEquals(400, viewModel.quickScanSettingsConfig.value.labelWidth)
    }
}
