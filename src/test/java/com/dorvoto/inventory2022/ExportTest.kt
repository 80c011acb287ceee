/*
 * Checks the quick scan export end to end. Three barcodes are added and the export button is
 * pressed. The workbook written under the shared Documents folder is then read back, or, when
 * storage is read-only, checked to be absent.
 */
package com.dorvoto.inventory2022

import android.os.Environment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExportTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * This is a getter, so the folder is resolved against the storage directory that is current
     * when each test reads it.
     */
    private val folder
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Inventory2022")

    private fun exportFromQuickScan(storageState: String = Environment.MEDIA_MOUNTED) {
        val viewModel = TestApp.viewModel(TestApp.launch())
        // The storage state is set after launch, so only the export sees it.
        ShadowEnvironment.setExternalStorageState(storageState)
        composeRule.onNodeWithText("便捷盘点").performClick()
        composeRule.runOnUiThread { listOf("A1", "B2", "C3").forEach(viewModel::onQuickScanListAdd) }
        composeRule.onNodeWithText("导出").performClick()
        composeRule.waitForIdle()
    }

    @Test
    fun exportWritesTheListToAWorkbook() {
        exportFromQuickScan()

        assertTrue(ShadowToast.showedToast("操作成功！"))
        val file = folder.listFiles()!!.single()
        // The file name is a date and a time joined by underscores, ending in .xlsx.
        assertTrue(file.name.matches(Regex("""\d{4}-\d\d-\d\d_\d\d_\d\d_\d\d\.xlsx""")))
        XSSFWorkbook(file).use { workbook ->
            val sheet = workbook.getSheetAt(0)
            // lastRowNum is zero-based, so 0..2 reads all three rows. They come out newest first,
            // in the list's own order.
            assertEquals(listOf("C3", "B2", "A1"), (0..sheet.lastRowNum).map { sheet.getRow(it).getCell(0).stringCellValue })
        }
    }

    @Test
    fun exportToReadOnlyStorageFails() {
        exportFromQuickScan(Environment.MEDIA_MOUNTED_READ_ONLY)

        assertFalse(ShadowToast.showedToast("操作成功！"))
        // listFiles gives null when the folder was never created, and isNullOrEmpty accepts that.
        assertTrue(folder.listFiles().isNullOrEmpty())
    }
}
