/*
 * Answers the Bluetooth questions that printing asks: whether the needed permission is granted,
 * which devices are paired, and which of them is a K329 printer.
 */
package com.dorvoto.inventory2022.utils

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build

@SuppressLint("MissingPermission")
object BluetoothUtil {

    fun hasBluetoothPermission(context: Context): Boolean {
        // From API 31 (S) the check uses BLUETOOTH_CONNECT; older versions use BLUETOOTH.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH_CONNECT
        } else {
            Manifest.permission.BLUETOOTH
        }
        return Utils.hasPermissions(context, listOf(permission))
    }

    /**
     * On a device with no Bluetooth adapter this returns an empty list, not null.
     */
    @Suppress("DEPRECATION")
    fun getPairedDevices(): List<BluetoothDevice> =
        BluetoothAdapter.getDefaultAdapter()?.bondedDevices?.toList() ?: emptyList()

    /**
     * Returns the first paired device whose name contains K329; a device with no name never
     * matches.
     */
    fun findK329Printer(): BluetoothDevice? =
        getPairedDevices().firstOrNull { it.name?.contains("K329") == true }
}
