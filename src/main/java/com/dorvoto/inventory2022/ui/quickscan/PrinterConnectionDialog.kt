/*
 * Shows a Compose alert dialog for choosing a printer while showDialog is true, with two layouts
 * depending on whether BluetoothUtil.findK329Printer() returned a device. If it did, the dialog
 * shows that device's name in a green card and a confirm button that passes it to onConnect. If
 * not, it shows setup hints, one connect row per entry from BluetoothUtil.getPairedDevices(), and
 * a button that opens the system Bluetooth settings. The dialog never changes showDialog itself,
 * so the caller's onConnect and onDismiss must hide it.
 */
package com.dorvoto.inventory2022.ui.quickscan

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvoto.inventory2022.utils.BluetoothUtil

@Composable
fun PrinterConnectionDialog(
    showDialog: MutableState<Boolean>,
    onConnect: (BluetoothDevice) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // remember has no keys, so both lookups run once when this composable enters composition, even
    // while the dialog is hidden. Devices paired afterwards, for example through the settings
    // button, appear only after the composable leaves and re-enters composition.
    val pairedDevices = remember { BluetoothUtil.getPairedDevices() }
    val k329Printer = remember { BluetoothUtil.findK329Printer() }

    // When false nothing is emitted, but the remembered lookups above are kept.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = {
                Text(text = "连接打印机")
            },
            text = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // This line is shown in both branches, including when a K329 device was found.
                    Text(
                        text = "未检测到已连接的K329打印机",
                        color = Color.Black,
                        fontSize = 16.sp
                    )

                    // 如果有找到K329设备，显示快速连接选项
                    k329Printer?.let { device ->
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            backgroundColor = Color(0xFFE8F5E9) // 浅绿色背景
                        ) {
                            // A null name falls back to a fixed label, so the card is never empty.
                            Text(
                                text = device.name ?: "未知设备",
                                modifier = Modifier.padding(12.dp)
                            )
                        }
                    } ?: run {
                        // 如果没找到K329，显示提示信息
                        Text(
                            text = "未找到已配对的K329打印机",
                            color = Color.Red,
                            fontSize = 14.sp
                        )
                        // These hints appear only in the branch where findK329Printer() returned
                        // null.
                        Text(
                            text = "请确保：\n1. 打印机已开机\n2. 已在系统蓝牙中配对\n3. 蓝牙权限已授予",
                            color = Color.Gray,
                            fontSize = 13.sp
                        )

                        // 显示所有已配对设备（供用户选择）
                        if (pairedDevices.isNotEmpty()) {
                            // The header and rows are skipped when the paired list is empty,
                            // leaving only the hints and the settings button.
                            Text(
                                text = "已配对设备:",
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                             for (device in pairedDevices) {
                                // Each row gives the name the remaining width through weight(1f),
                                // so the connect button keeps its natural size at the end.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 2.dp)
                                ) {
                                    Text(
                                        text = device.name ?: "未知设备",
                                        modifier = Modifier.weight(1f),
                                        fontSize = 13.sp
                                    )
                                    // Passes this row's device to onConnect. Because showDialog is
                                    // not cleared here, the dialog stays up until the caller hides
                                    // it.
                                    TextButton(
                                        onClick = { onConnect(device) }
                                    ) {
                                        Text(text = "连接")
                                    }
                                }
                            }
                        }

                        // 打开蓝牙设置
                        Spacer(modifier = Modifier.height(8.dp))
                        // The captured context comes from LocalContext at composition time.
                        OutlinedButton(
                            onClick = { openBluetoothSettings(context) },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(text = "蓝牙设置")
                        }
                    }
                }
            },
            confirmButton = {
                k329Printer?.let { device ->
                    Button(
                        onClick = { onConnect(device) }
                    ) {
                        // The confirm slot emits nothing when k329Printer is null, so only Cancel
                        // remains in that case.
                        Text(text = "连接")
                    }
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                   // Uses the same onDismiss callback as tapping outside the dialog.
                   Text(text = "取消")
                }
            }
        )
    }
}

/**
 * FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given context is not an Activity, which
 * Android otherwise rejects.
 */
fun openBluetoothSettings(context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
