/*
 * Exports a list of barcodes to an xlsx workbook in shared storage with Apache POI and reports
 * success as a Boolean.
 */
package com.dorvoto.inventory2022.utils

import android.content.Context
import android.os.Environment
import com.dorvoto.inventory2022.R
import com.dorvoto.libaray.utils.Logger
import java.io.File
import org.apache.poi.xssf.usermodel.XSSFWorkbook

object ExcelUtils {

    /**
     * Writes the barcodes, one a row in list order, into fileName in the app's folder under the
     * shared Documents folder. Returns false when the workbook could not be written.
     */
    fun exportDataIntoWorkbook(context: Context, list: List<String>, fileName: String): Boolean {
        // Storage that is read-only or missing returns false before any folder is made, so no file
        // is left behind.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return false
        return try {
            val folder = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                context.getString(R.string.app_name)
            )
            // A folder that already exists is fine here. If the folder cannot be made, opening the
            // output stream throws and the catch returns false.
            folder.mkdirs()
            XSSFWorkbook().use { workbook ->
                val sheet = workbook.createSheet()
                // Row index equals list index: for example, [C3, B2, A1] puts C3 in row 0, B2 in
                // row 1 and A1 in row 2, all in column 0.
                list.forEachIndexed { index, barcode ->
                    sheet.createRow(index).createCell(0).setCellValue(barcode)
                }
                File(folder, fileName).outputStream().use { workbook.write(it) }
            }
            true
        } catch (e: Exception) {
            Logger.e("ExcelUtils", "导出失败: ${e.message}")
            false
        }
    }
}
