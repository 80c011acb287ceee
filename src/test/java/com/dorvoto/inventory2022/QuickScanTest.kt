/*
 * Exercises the quick scan screen: how scanned text is trimmed, cut and listed; the first-barcode
 * and duplicate alarms with their sound and dialogs; Enter handling in the input field; row
 * selection, deletion and clearing; and the top bar's navigation. Most tests launch with chosen
 * settings, open quick scan from the dashboard and enter barcodes through scan, which types into
 * the screen's single text field.
 */
package com.dorvoto.inventory2022

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.pressKey
import androidx.test.core.app.ActivityScenario
import com.dorvoto.inventory2022.TestApp.app
import com.dorvoto.inventory2022.ui.common.DefaultInput
import com.dorvoto.inventory2022.ui.quickscan.QuickScanSettingModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuickScanTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * Set by openQuickScan, so tests can check the list and the selection on the view model
     * directly.
     */
    private lateinit var viewModel: ShareViewModel

    private fun openQuickScan(settings: QuickScanSettingModel = QuickScanSettingModel()): ActivityScenario<MainActivity> {
        val scenario = TestApp.launch(settings)
        viewModel = TestApp.viewModel(scenario)
        composeRule.onNodeWithText("便捷盘点").performClick()
        return scenario
    }

    /** Types a barcode into the scan field and lets the input settle. */
    private fun scan(text: String) {
        // Clearing first means each scan passes through an empty field before the new text
        // arrives.
        composeRule.onNode(hasSetTextAction()).performTextClearance()
        composeRule.onNode(hasSetTextAction()).performTextReplacement(text)
        // Moves the Compose clock 700 ms forward so any time-based handling of the typed text runs
        // before the test checks anything.
        composeRule.mainClock.advanceTimeBy(700)
        composeRule.waitForIdle()
    }

    @Test
    fun scannedBarcodesAreTrimmedCutAndListedNewestFirst() {
        openQuickScan(QuickScanSettingModel(isPrefixCut = true, prefixCutLength = 2, isSuffixCut = true, suffixCutLength = 1))
        // Trimmed to XXABCDEY, then prefix 2 leaves ABCDEY and suffix 1 leaves ABCDE.
        scan("  XXABCDEY  ")
        // The text is only spaces, so trimming leaves nothing and nothing is added.
        scan("   ")
        // This becomes 98765, which is newer and so is listed first.
        scan("ZZ98765Q")

        assertEquals(listOf("98765", "ABCDE"), viewModel.quickScanListState.toList())
        composeRule.onNodeWithText("总计：2").assertIsDisplayed()
        composeRule.onNodeWithText("98765").assertIsDisplayed()
    }

    @Test
    fun alarmsPlayAndAskBeforeAddingOrRefuseDuplicates() {
        // Gives the alarm resource a length of 300 ms so the shadow player can start and then
        // complete.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.alarm}"),
            ShadowMediaPlayer.MediaInfo(300, 0)
        )
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records every MediaPlayer the app creates, so the test can read its state.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // The first-barcode alarm is on, the duplicate alarm is off, and the prefix cut is 1.
        openQuickScan(QuickScanSettingModel(enableFirstBarcodeAlarm = true, enableDuplicateBarcodeAlarm = false, isPrefixCut = true, prefixCutLength = 1))

        scan("XN1")
        // The dialog quotes the barcode as scanned, before the cut, and nothing is added until the
        // user confirms.
        composeRule.onNodeWithText("当前条码：XN1 为新条码，是否添加？").assertIsDisplayed()
        assertTrue(players.last().state == ShadowMediaPlayer.State.STARTED)
        assertTrue(viewModel.quickScanListState.isEmpty())
        // the player is released once the alarm has played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One second is well past the 300 ms alarm, and exactly one player was created for it.
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)
        composeRule.onNodeWithText("确定").performClick()
        // 确定 adds the barcode cut as a direct scan would be
        assertEquals(listOf("N1"), viewModel.quickScanListState.toList())

        // with both alarms on, a new barcode goes straight in and a duplicate is refused
        composeRule.runOnUiThread { viewModel.onQuickScanSettingsChanged(QuickScanSettingModel(enableFirstBarcodeAlarm = true, isPrefixCut = true, prefixCutLength = 1)) }
        // Forgets the earlier players so the next checks see only new ones.
        players.clear()
        scan("YM2")
        // YM2 becomes M2, goes in at once, and sits before N1.
        assertEquals(listOf("M2", "N1"), viewModel.quickScanListState.toList())
        scan("XN1")
        // XN1 cuts to N1, which is already listed, so the duplicate dialog quotes the raw scan.
        composeRule.onNodeWithText("重复条码：XN1").assertIsDisplayed()
        assertTrue(players.last().state == ShadowMediaPlayer.State.STARTED)
        composeRule.onNodeWithText("确定").performClick()
        composeRule.onNodeWithText("重复条码：XN1").assertDoesNotExist()
        // Confirming the duplicate dialog only dismisses it and leaves the list unchanged.
        assertEquals(listOf("M2", "N1"), viewModel.quickScanListState.toList())
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun enterReportsTheTextOnce() {
        val scenario = TestApp.launch()
        val entered = mutableListOf<String>()
        // Replaces the whole screen with a single DefaultInput holding A1, so the Enter press
        // reaches only that field.
        scenario.onActivity { it.setContent { DefaultInput(text = "A1", requestFocus = true, onEnter = { v -> entered += v }) } }
        composeRule.onNode(hasSetTextAction()).performKeyInput { pressKey(Key.Enter) }
        composeRule.waitForIdle()
        // Exactly one entry is expected: a single Enter press must not report the text twice.
        assertEquals(listOf("A1"), entered)
    }

    @Test
    fun rowsAreSelectedRemovedAndCleared() {
        openQuickScan()
        // Scanned in this order, the list reads C3, B2, A1.
        listOf("A1", "B2", "C3").forEach { scan(it) }

        // Clicking a row's text selects the row, just as its checkbox does.
        composeRule.onNodeWithText("A1").performClick()
        composeRule.onNodeWithText("已选：1").assertIsDisplayed()
        composeRule.onAllNodes(isToggleable())[1].performClick() // B2's checkbox
        assertEquals(setOf("A1", "B2"), viewModel.selectedBarcodes.value)
        composeRule.onNodeWithText("全选").performClick()
        composeRule.onNodeWithText("已选：3").assertIsDisplayed()
        composeRule.onNodeWithText("取消").performClick()
        // After 取消 no selection count is shown at all.
        composeRule.onNodeWithText("已选", substring = true).assertDoesNotExist()

        // The first delete button belongs to C3, the top row.
        composeRule.onAllNodesWithContentDescription("删除条码")[0].performClick()
        assertEquals(listOf("B2", "A1"), viewModel.quickScanListState.toList())

        composeRule.onNodeWithText("清空").performClick()
        // Clearing asks for confirmation and empties the list only after it.
        composeRule.onNodeWithText("确定清空列表吗？").assertIsDisplayed()
        composeRule.onNodeWithText("确定").performClick()
        assertTrue(viewModel.quickScanListState.isEmpty())
        composeRule.onNodeWithText("总计：0").assertIsDisplayed()
    }

    @Test
    fun topBarOpensAboutAndGoesBack() {
        openQuickScan()
        // The control described as Dart opens a menu that holds the About entry.
        composeRule.onNodeWithContentDescription("Dart").performClick()
        composeRule.onNodeWithText("关于").performClick()
        composeRule.onNodeWithContentDescription("Go Back").performClick()
        // Go Back returns to quick scan, not to the dashboard.
        composeRule.onNodeWithText("请录入条码").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("").performClick()
        composeRule.onNodeWithText("设置").assertIsDisplayed()
    }
}
