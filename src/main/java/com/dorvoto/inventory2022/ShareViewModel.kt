/*
 * Holds the state of a quick-scan screen: a newest-first list of scanned barcodes, a selection
 * over it, scan settings, and a Bluetooth label printer connection. Incoming scans are trimmed,
 * cut by the prefix, suffix and middle settings, and checked against the alarm flags before they
 * enter the list. The list can be exported to an xlsx workbook or printed as CPCL labels. Printing
 * goes through onPrintAction, which either prints at once or raises the printer dialog;
 * connectToPrinter then connects and prints. Connection status reaches the UI through a broadcast
 * receiver that the caller must register and unregister with a Context.
 */
package com.dorvoto.inventory2022

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvoto.inventory2022.di.IoDispatcher
import com.dorvoto.inventory2022.ui.quickscan.QuickScanDataStore
import com.dorvoto.inventory2022.ui.quickscan.QuickScanSettingModel
import com.dorvoto.inventory2022.utils.BluetoothUtil
import com.dorvoto.inventory2022.utils.DeviceConnFactoryManager
import com.dorvoto.inventory2022.utils.ExcelUtils
import com.dorvoto.libaray.utils.Logger
import com.smart.command.CpclCommand
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareViewModel @Inject constructor(
    private val quickScanSettingsDataStore: QuickScanDataStore,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val _quickScanTextState = mutableStateOf("")
    val quickScanTextState: State<String> = _quickScanTextState
    /**
     * The public list below is a read-only view of this same snapshot list, so UI readers see
     * every add, remove and clear.
     */
    private val _quickScanListState = mutableStateListOf<String>()
    val quickScanListState: List<String> = _quickScanListState

    /**
     * Both alarm cases in onQuickScanListAdd share this one flag, so the dialog cannot tell from
     * it whether the scan was new or a duplicate.
     */
    val dialogState = mutableStateOf(false)
    val clearDialogState = mutableStateOf(false)
    val quickScanExportToastState = mutableStateOf(false)

    val quickScanSettings: Flow<QuickScanSettingModel> =
        quickScanSettingsDataStore.quickScanSettings

    /**
     * Starts at the model default and holds it until loadConfigOnce finishes, or for good if that
     * load fails.
     */
    val quickScanSettingsConfig =
        mutableStateOf(QuickScanSettingModel.default)

    /**
     * Holds barcode text rather than list positions, so every copy of a repeated barcode counts as
     * selected.
     */
    val selectedBarcodes = mutableStateOf<Set<String>>(emptySet())

    val showPrinterDialog = mutableStateOf(false)
    val isPrinting = mutableStateOf(false)
    val printerConnected = mutableStateOf(false)
    val printerConnectionState = mutableStateOf("未连接")
    private var printerStateReceiver: BroadcastReceiver? = null

    init {
        loadConfigOnce()
        checkPrinterConnection()
    }

    /**
     * Reads the connection only once, at creation; after that, only the receiver, connectToPrinter
     * and disconnectPrinter change these fields.
     */
    private fun checkPrinterConnection() {
        viewModelScope.launch {
            printerConnected.value = DeviceConnFactoryManager.isConnected()
            printerConnectionState.value = if (printerConnected.value) "已连接" else "未连接"
        }
    }

    /**
     * first() takes only the stored value at that moment, so later DataStore changes are not
     * observed here; onQuickScanSettingsChanged sets the state itself.
     */
    private fun loadConfigOnce() {
        viewModelScope.launch(ioDispatcher) {
            try {
                val config = quickScanSettings.first()
                withContext(Dispatchers.Main) {
                    Logger.d("loadConfigOnce", "读取配置: $config")
                    quickScanSettingsConfig.value = config
                }
            } catch (e: Exception) {
                Logger.e("ShareViewModel", "读取配置失败: ${e.message}")
            }
        }
    }

    /**
     * Updates the in-memory config at once, so the next scan uses it, then persists it off the
     * main thread.
     */
    fun onQuickScanSettingsChanged(quickScanSettings: QuickScanSettingModel) {
        Logger.d("onQuickScanSettingsChanged", quickScanSettings.toString())
        quickScanSettingsConfig.value = quickScanSettings
        viewModelScope.launch(ioDispatcher) {
            quickScanSettingsDataStore.onQuickScanSettingsChanged(quickScanSettings)
        }
    }

    fun onQuickScanListAdd(newValue: String) {
        val newBarcode = newValue.trim()
        val quickScanSettings = quickScanSettingsConfig.value
        // Duplicate checks compare the cut value, so two raw scans that differ only in the cut
        // part count as the same barcode.
        val barcode = cutLength(newBarcode)
        // The new-barcode prompt applies only while the duplicate alarm is off, as the screen shows
        // its dialog only then.
        if (quickScanSettings.enableFirstBarcodeAlarm && !quickScanSettings.enableDuplicateBarcodeAlarm) {
            if (!_quickScanListState.contains(barcode)) {
                // A new barcode is not added yet; the dialog asks first.
                dialogState.value = true
                return
            }
        }
        // With both alarms off, every scan is added, duplicates included; with only the
        // first-barcode alarm on, a repeated barcode falls through and is added again.
        if (quickScanSettings.enableDuplicateBarcodeAlarm) {
            if (_quickScanListState.contains(barcode)) {
                dialogState.value = true
                return
            }
        }
        addItemToList(barcode)
    }

    /**
     * Inserts at index 0 so the newest scan is listed first; calling this directly skips trimming,
     * cutting and the alarm checks.
     */
    fun addItemToList(item: String) {
        _quickScanListState.add(0, item)
    }

    /**
     * Cuts run prefix, then suffix, then middle, each on the previous result. For example, with a
     * prefix cut of 3 and a suffix cut of 2, "ABC12345XY" becomes "12345". A cut is skipped when
     * its length is zero or not smaller than the current length, so a value of 3 characters with a
     * prefix cut of 3 stays whole.
     */
    fun cutLength(value: String): String {
        var result = value
        if (quickScanSettingsConfig.value.isPrefixCut &&
            result.length > quickScanSettingsConfig.value.prefixCutLength &&
            quickScanSettingsConfig.value.prefixCutLength > 0
        ) {
            result = result.removeRange(0, quickScanSettingsConfig.value.prefixCutLength)
        }
        if (quickScanSettingsConfig.value.isSuffixCut &&
            result.length > quickScanSettingsConfig.value.suffixCutLength &&
            quickScanSettingsConfig.value.suffixCutLength > 0
        ) {
            result = result.removeRange(
                result.length - quickScanSettingsConfig.value.suffixCutLength,
                result.length
            )
        }
        if (quickScanSettingsConfig.value.isMiddleCut &&
            result.length > quickScanSettingsConfig.value.middleCutLength &&
            quickScanSettingsConfig.value.middleCutLength > 0
        ) {
            // Example with an even cut: a length of 10 and a cut of 4 give start 3 and end 7, so
            // the four characters at indexes 3 to 6 go. The cut always ends middleCutLength
            // characters after its start, so an odd cut removes as many characters as set.
            val startIndex = result.length / 2 - quickScanSettingsConfig.value.middleCutLength / 2
            val endIndex = startIndex + quickScanSettingsConfig.value.middleCutLength
            result = result.removeRange(
                if (startIndex > 0) startIndex else 0,
                if (endIndex > result.length) result.length else endIndex
            )
        }
        return result
    }

    /**
     * Indexes out of range are ignored. Because the selection is keyed by text, removing one copy
     * of a repeated barcode also deselects the copies that remain.
     */
    fun onQuickScanListRemove(index: Int) {
        if (index >= 0 && index < _quickScanListState.size) {
            val removedBarcode = _quickScanListState[index]
            _quickScanListState.removeAt(index)
            selectedBarcodes.value = selectedBarcodes.value - removedBarcode
        }
    }

    fun onQuickScanClearAction() {
        _quickScanListState.clear()
        selectedBarcodes.value = emptySet()
    }

    /**
     * The workbook is named from the current time in the yyyy-MM-dd_HH_mm_ss pattern plus .xlsx,
     * and the export result becomes the toast flag.
     */
    fun onQuickScanExportAction(context: Context) {
        val formatter = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss")
        val date = Date()
        val fileName = "${formatter.format(date)}.xlsx"
        quickScanExportToastState.value = ExcelUtils.exportDataIntoWorkbook(
            context,
            quickScanListState,
            fileName
        )
    }

    /**
     * Assigns a new set on each toggle rather than changing the old one, so the state holder sees
     * a changed value.
     */
    fun toggleBarcodeSelection(barcode: String) {
        val currentSelection = selectedBarcodes.value
        selectedBarcodes.value = if (currentSelection.contains(barcode)) {
            currentSelection - barcode
        } else {
            currentSelection + barcode
        }
    }

    fun selectAllBarcodes() {
        // toSet drops repeated barcodes; the selection still covers each copy.
        selectedBarcodes.value = _quickScanListState.toSet()
    }

    fun deselectAllBarcodes() {
        selectedBarcodes.value = emptySet()
    }

    /**
     * The permission check runs before any coroutine starts. When no printer is connected, the
     * dialog is shown instead, and printing then runs from connectToPrinter once a device
     * connects.
     */
    fun onPrintAction(context: Context) {
        if (!BluetoothUtil.hasBluetoothPermission(context)) {
            showToast(context, "请先授予蓝牙权限")
            return
        }
        viewModelScope.launch {
            if (!DeviceConnFactoryManager.isConnected()) {
                showPrinterDialog.value = true
            } else {
                performPrint(context)
            }
        }
    }

    /**
     * Each call overwrites the field, and unregisterPrinterReceiver removes only the receiver held
     * there, so calls should pair one to one.
     */
    fun initPrinterStateReceiver(context: Context) {
        printerStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == DeviceConnFactoryManager.ACTION_CONN_STATE) {
                    // A missing extra gives -1, which matches no branch, so the state stays as it
                    // was.
                    val state = intent.getIntExtra(DeviceConnFactoryManager.STATE, -1)
                    viewModelScope.launch {
                        when (state) {
                            DeviceConnFactoryManager.CONN_STATE_CONNECTED -> {
                                printerConnected.value = true
                                printerConnectionState.value = "已连接"
                                Logger.d("Printer", "连接状态: 已连接")
                            }
                            // Only the text changes here; printerConnected keeps its last value
                            // while a connection is in progress.
                            DeviceConnFactoryManager.CONN_STATE_CONNECTING -> {
                                printerConnectionState.value = "正在连接..."
                                Logger.d("Printer", "连接状态: 正在连接")
                            }
                            DeviceConnFactoryManager.CONN_STATE_DISCONNECT -> {
                                printerConnected.value = false
                                printerConnectionState.value = "已断开连接"
                                Logger.d("Printer", "连接状态: 已断开")
                            }
                            DeviceConnFactoryManager.CONN_STATE_FAILED -> {
                                printerConnected.value = false
                                printerConnectionState.value = "连接失败"
                                Logger.d("Printer", "连接状态: 连接失败")
                            }
                        }
                    }
                }
            }
        }
        val filter = IntentFilter(DeviceConnFactoryManager.ACTION_CONN_STATE)
        context.registerReceiver(printerStateReceiver, filter)
    }

    /**
     * Errors such as unregistering a receiver that was never registered are logged, not thrown.
     * The field is not cleared.
     */
    fun unregisterPrinterReceiver(context: Context) {
        try {
            printerStateReceiver?.let {
                context.unregisterReceiver(it)
            }
        } catch (e: Exception) {
            Logger.e("Printer", "注销广播接收器失败: ${e.message}")
        }
    }

    /**
     * Closes any open port first, then opens a new one for the device. The result is read only
     * after a fixed two-second wait, so a connection that takes longer is reported as failed.
     */
    fun connectToPrinter(device: BluetoothDevice, context: Context) {
        viewModelScope.launch(ioDispatcher) {
            try {
                DeviceConnFactoryManager.getInstance()?.closePort()
                DeviceConnFactoryManager.Build()
                    .setMacAddress(device.address)
                    .setContext(context.applicationContext)
                    .build()
                    .openPort()
                delay(2000)

                // Toasts and state writes go through the main thread; a successful connect hides
                // the dialog and prints straight away.
                withContext(Dispatchers.Main) {
                    if (DeviceConnFactoryManager.isConnected()) {
                        printerConnected.value = true
                        printerConnectionState.value = "已连接"
                        showPrinterDialog.value = false
                        viewModelScope.launch(ioDispatcher) {
                            performPrint(context)
                        }
                    } else {
                        showToast(context, "连接失败，请重试")
                    }
                }
            } catch (e: Exception) {
                Logger.e("Printer", "连接打印机失败: ${e.message}")
                withContext(Dispatchers.Main) {
                    showToast(context, "连接失败: ${e.message}")
                }
            }
        }
    }

    /**
     * Each early exit shows its toast on the main thread, since this can run from the IO
     * dispatcher.
     */
    private suspend fun performPrint(context: Context) {
        if (!DeviceConnFactoryManager.isConnected()) {
            withContext(Dispatchers.Main) {
                showToast(context, "打印机未连接")
            }
            return
        }

        val selectedList = selectedBarcodes.value
        // A non-empty selection prints in list order, so each copy of a selected repeated barcode
        // prints its own label; an empty selection prints the whole list.
        val barcodesToPrint = if (selectedList.isNotEmpty()) {
            _quickScanListState.filter { it in selectedList }
        } else {
            _quickScanListState.toList()
        }

        if (barcodesToPrint.isEmpty()) {
            withContext(Dispatchers.Main) {
                showToast(context, "没有可打印的条码数据")
            }
            return
        }

        // 标签尺寸（单位：dot）
        val labelSettings = quickScanSettingsConfig.value
        // Both sizes are read once, before the loop, so a settings change mid-print does not
        // affect the labels that remain.
        val labelW = labelSettings.labelWidth
        val labelH = labelSettings.labelHeight
        Logger.d("Print", "标签尺寸: ${labelW}x${labelH}dot, 共${barcodesToPrint.size}张")

        withContext(Dispatchers.Main) { isPrinting.value = true }

        withContext(ioDispatcher) {
            try {
                barcodesToPrint.forEachIndexed { index, barcode ->
                    val cpcl = CpclCommand()
                    // Each barcode gets its own CPCL job with a fresh command buffer, so one label
                    // is printed per barcode.
                    cpcl.addInitializePrinter(0, labelH, 1)
                    cpcl.addPageWidth(labelW)
                    cpcl.addJustification(CpclCommand.ALIGNMENT.CENTER)
                    cpcl.addSetmag(1, 1)

                    // 条码高度 = 标签高度的 20%，限制在 50~100dot
                    val barcodeH = (labelH * 0.20).toInt().coerceIn(50, 100)
                    // 条码模块宽度
                    val moduleWidth = 2
                    val textHeight = 20
                    // 每行最多字符数
                    val maxCharsPerLine = ((labelW - 20) / 12).coerceAtLeast(1)
                    val textLines = mutableListOf<String>()
                    var remaining = barcode
                    while (remaining.isNotEmpty()) {
                        if (remaining.length <= maxCharsPerLine) {
                            textLines.add(remaining)
                            remaining = ""
                        } else {
                            textLines.add(remaining.substring(0, maxCharsPerLine))
                            remaining = remaining.substring(maxCharsPerLine)
                        }
                    }
                    // 居中偏移
                    val totalContentH = barcodeH + textHeight + 5 + textLines.size * 30
                    val offsetY = ((labelH - totalContentH) / 2).coerceAtLeast(10)
                    cpcl.addBarcode(
                        CpclCommand.COMMAND.BARCODE,
                        CpclCommand.BARCODETYPE.CODE128, moduleWidth,
                        CpclCommand.BARCODERATIO.TpointZ1, barcodeH,
                        0, offsetY, barcode
                    )
                    // 文字行
                    var textY = offsetY + barcodeH + 15
                    textLines.forEach { line ->
                        cpcl.addText(CpclCommand.TEXT_FONT.FONT_4, 0, 0, textY, line)
                        textY += 30
                    }
                    cpcl.addJustification(CpclCommand.ALIGNMENT.LEFT)
                    cpcl.addGapSense()
                    cpcl.addPrint()
                    val cmd = cpcl.getCommand()
                    DeviceConnFactoryManager.getInstance()?.sendDataImmediately(cmd)
                    Logger.d("Print", "第${index + 1}张: $barcode")
                    // Each label is followed by a 600 ms pause before the next one is sent.
                    delay(600)
                }
                withContext(Dispatchers.Main) {
                    showToast(context, "打印成功 (${barcodesToPrint.size}张)")
                    // A successful print also sets the export toast flag, so the screen shows that
                    // toast for prints too.
                    quickScanExportToastState.value = true
                }
            } catch (e: Exception) {
                Logger.e("PrintError", "打印失败: ${e.message}")
                withContext(Dispatchers.Main) { showToast(context, "打印失败: ${e.message}") }
            } finally {
                // Runs after success or failure, so the printing flag is always cleared on the
                // main thread.
                withContext(Dispatchers.Main) { isPrinting.value = false }
            }
        }
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Closes the port directly and resets the state without waiting for the receiver's disconnect
     * broadcast.
     */
    fun disconnectPrinter() {
        DeviceConnFactoryManager.getInstance()?.closePort()
        printerConnected.value = false
        printerConnectionState.value = "未连接"
    }

    /**
     * Closes the printer port when the ViewModel goes away, so a connection never outlives this
     * screen state.
     */
    override fun onCleared() {
        super.onCleared()
        disconnectPrinter()
    }

}
