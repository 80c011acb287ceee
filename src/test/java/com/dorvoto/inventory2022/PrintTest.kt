/*
 * Tests the quick scan print flow against Robolectric's Bluetooth shadows. It covers the
 * permission gate, picking a paired K329, the label commands written to the socket, and the state
 * and toast after a failed connection. Each test pairs devices, launches with chosen settings,
 * opens quick scan and adds three barcodes, and the app is closed after it.
 */
package com.dorvoto.inventory2022

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dorvoto.inventory2022.TestApp.app
import com.dorvoto.inventory2022.ui.quickscan.QuickScanSettingModel
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast

/** The printer is Robolectric's Bluetooth: bonded devices on the adapter, the socket's output read back. */
@RunWith(RobolectricTestRunner::class)
class PrintTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private lateinit var viewModel: ShareViewModel
    /**
     * closeApp reads this after every test, so each test has to call openQuickScanWith or the
     * teardown throws.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Closing the app clears ShareViewModel, which closes the printer's port. */
    @After
    fun closeApp() = scenario.close()

    /**
     * The name set here is what the K329 search matches and what the device list shows.
     */
    private fun pairedDevice(address: String, name: String): BluetoothDevice =
        ShadowBluetoothDevice.newInstance(address).also { shadowOf(it).setName(name) }

    /** Robolectric hands every device the same socket. */
    private fun socketOf(device: BluetoothDevice) =
        device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))

    private fun openQuickScanWith(vararg devices: BluetoothDevice, settings: QuickScanSettingModel = QuickScanSettingModel()) {
        // The bonded set is put on the default adapter before launch, which is where BluetoothUtil
        // reads it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(devices.toSet())
        scenario = TestApp.launch(settings)
        viewModel = TestApp.viewModel(scenario)
        composeRule.onNodeWithText("便捷盘点").performClick()
        // The barcodes are added on the UI thread, and the list keeps the newest first: C3, B2,
        // A1.
        composeRule.runOnUiThread { listOf("A1", "B2", "C3").forEach(viewModel::onQuickScanListAdd) }
    }

    @Test
    fun printingNeedsTheBluetoothPermission() {
        openQuickScanWith(pairedDevice("00:11:22:33:44:55", "K329-01"))
        // No Bluetooth permission is granted here, so the permission check fails and the printer
        // dialog never opens.
        composeRule.onNodeWithText("打印全部").performClick()

        assertTrue(ShadowToast.showedToast("请先授予蓝牙权限"))
        composeRule.onNodeWithText("连接打印机").assertDoesNotExist()
    }

    @Test
    fun connectingPrintsOneLabelPerSelectedBarcode() {
        // Granting BLUETOOTH_CONNECT passes the permission check at the SDK level these tests run
        // on.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val printer = pairedDevice("00:11:22:33:44:55", "K329-01")
        openQuickScanWith(pairedDevice("66:77:88:99:AA:BB", "Phone"), printer,
            settings = QuickScanSettingModel(labelWidth = 640, labelHeight = 400))
        // Selecting A1 and B2 changes the print button's text to show a count of 2.
        composeRule.runOnUiThread { listOf("A1", "B2").forEach(viewModel::toggleBarcodeSelection) }
        composeRule.onNodeWithText("打印(2)").performClick()
        composeRule.onNodeWithText("K329-01").assertIsDisplayed()
        // Once a K329 is paired, only that device is offered and the other one is left out.
        composeRule.onNodeWithText("Phone").assertDoesNotExist()
        composeRule.onNodeWithText("连接").performClick()

        TestApp.waitFor { ShadowToast.showedToast("打印成功 (2张)") }
        assertEquals("已连接", viewModel.printerConnectionState.value)
        val sink = shadowOf(socketOf(printer)).outputStreamSink
        // Reads every byte the app wrote and decodes it with GBK, the same charset
        // sendDataImmediately encodes with.
        val printed = String(ByteArray(sink.available()).also { sink.read(it) }, charset("GBK"))
        // 640 and 400 come straight from the label settings: the height appears in the first
        // command and the width in PAGE-WIDTH.
        val label = { barcode: String ->
            "! 0 200 200 400 1\r\nPAGE-WIDTH 640\r\nCENTER\r\nSETMAG 1 1\r\n" +
                "BARCODE 128 2 1 80 0 132 $barcode\r\nTEXT 4 0 0 227 $barcode\r\n" +
                "LEFT\r\nGAP-SENSE\r\nPRINT\r\n"
        }
        // Labels follow the list's order among the selected barcodes. B2 is newer than A1, so it
        // prints first, and C3 is not selected and prints nothing.
        assertEquals(label("B2") + label("A1"), printed)
    }

    @Test
    fun withoutK329EveryPairedDeviceIsOfferedAndAFailedConnectionIsShown() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val phone = pairedDevice("66:77:88:99:AA:BB", "Phone")
        socketOf(phone).close() // the connection is refused
        // With no K329 among the paired devices, the dialog shows a warning and lists every paired
        // device instead.
        openQuickScanWith(phone)
        composeRule.onNodeWithText("打印全部").performClick()
        composeRule.onNodeWithText("未找到已配对的K329打印机").assertIsDisplayed()
        composeRule.onNodeWithText("Phone").assertIsDisplayed()
        composeRule.onNodeWithText("连接").performClick()

        TestApp.waitFor { ShadowToast.showedToast("连接失败，请重试") }
        assertEquals("连接失败", viewModel.printerConnectionState.value)
    }
}
