package com.dorvoto.inventory2022

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.dorvoto.inventory2022.TestApp.app
import com.dorvoto.inventory2022.ui.quickscan.QuickScanSettingModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class QuickScanTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private lateinit var viewModel: ShareViewModel

    private fun openQuickScan(settings: QuickScanSettingModel = QuickScanSettingModel()): ActivityScenario<MainActivity> {
        val scenario = TestApp.launch(settings)
        viewModel = TestApp.viewModel(scenario)
        composeRule.onNodeWithText("便捷盘点").performClick()
        return scenario
    }

    /** Types a barcode into the scan field and lets the input settle. */
    private fun scan(text: String) {
        composeRule.onNode(hasSetTextAction()).performTextClearance()
        composeRule.onNode(hasSetTextAction()).performTextReplacement(text)
        composeRule.mainClock.advanceTimeBy(700)
        composeRule.waitForIdle()
    }

    @Test
    fun scannedBarcodesAreTrimmedCutAndListedNewestFirst() {
        openQuickScan(QuickScanSettingModel(isPrefixCut = true, prefixCutLength = 2, isSuffixCut = true, suffixCutLength = 1))
        scan("  XXABCDEY  ")
        scan("   ")
        scan("ZZ98765Q")

        assertEquals(listOf("98765", "ABCDE"), viewModel.quickScanListState.toList())
        composeRule.onNodeWithText("总计：2").assertIsDisplayed()
        composeRule.onNodeWithText("98765").assertIsDisplayed()
    }

    @Test
    fun alarmsPlayAndAskBeforeAddingOrRefuseDuplicates() {
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.alarm}"),
            ShadowMediaPlayer.MediaInfo(300, 0)
        )
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        openQuickScan(QuickScanSettingModel(enableFirstBarcodeAlarm = true, enableDuplicateBarcodeAlarm = false))

        scan("N1")
        composeRule.onNodeWithText("当前条码：N1 为新条码，是否添加？").assertIsDisplayed()
        assertTrue(players.last().state == ShadowMediaPlayer.State.STARTED)
        assertTrue(viewModel.quickScanListState.isEmpty())
        composeRule.onNodeWithText("确定").performClick()
        assertEquals(listOf("N1"), viewModel.quickScanListState.toList())

        composeRule.runOnUiThread { viewModel.onQuickScanSettingsChanged(QuickScanSettingModel()) }
        players.clear()
        scan("N1")
        composeRule.onNodeWithText("重复条码：N1").assertIsDisplayed()
        assertTrue(players.last().state == ShadowMediaPlayer.State.STARTED)
        composeRule.onNodeWithText("确定").performClick()
        composeRule.onNodeWithText("重复条码：N1").assertDoesNotExist()
        assertEquals(listOf("N1"), viewModel.quickScanListState.toList())
    }

    @Test
    fun rowsAreSelectedRemovedAndCleared() {
        openQuickScan()
        listOf("A1", "B2", "C3").forEach { scan(it) }

        composeRule.onNodeWithText("A1").performClick()
        composeRule.onNodeWithText("已选：1").assertIsDisplayed()
        composeRule.onAllNodes(isToggleable())[1].performClick() // B2's checkbox
        assertEquals(setOf("A1", "B2"), viewModel.selectedBarcodes.value)
        composeRule.onNodeWithText("全选").performClick()
        composeRule.onNodeWithText("已选：3").assertIsDisplayed()
        composeRule.onNodeWithText("取消").performClick()
        composeRule.onNodeWithText("已选", substring = true).assertDoesNotExist()

        composeRule.onAllNodesWithContentDescription("删除条码")[0].performClick()
        assertEquals(listOf("B2", "A1"), viewModel.quickScanListState.toList())

        composeRule.onNodeWithText("清空").performClick()
        composeRule.onNodeWithText("确定清空列表吗？").assertIsDisplayed()
        composeRule.onNodeWithText("确定").performClick()
        assertTrue(viewModel.quickScanListState.isEmpty())
        composeRule.onNodeWithText("总计：0").assertIsDisplayed()
    }

    @Test
    fun topBarOpensAboutAndGoesBack() {
        openQuickScan()
        composeRule.onNodeWithContentDescription("Dart").performClick()
        composeRule.onNodeWithText("关于").performClick()
        composeRule.onNodeWithContentDescription("Go Back").performClick()
        composeRule.onNodeWithText("请录入条码").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("").performClick()
        composeRule.onNodeWithText("设置").assertIsDisplayed()
    }
}
