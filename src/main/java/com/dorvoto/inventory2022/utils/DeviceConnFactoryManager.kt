/*
 * Opens, uses and closes one Bluetooth RFCOMM connection to a printer, addressed by MAC and built
 * through the nested Build class. openPort connects on the calling thread and broadcasts
 * connecting, then either connected or failed. closePort closes the socket and broadcasts a
 * disconnect only if a connection was up. The companion holds the most recently opened manager for
 * getInstance and isConnected, and sendDataImmediately writes commands to the open socket as GBK
 * bytes.
 */
package com.dorvoto.inventory2022.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import com.dorvoto.libaray.utils.Logger
import java.nio.charset.Charset
import java.util.UUID

/**
 * The printer's Bluetooth connection. Each change of state is broadcast as ACTION_CONN_STATE
 * with the new state in the STATE extra.
 */
@SuppressLint("MissingPermission")
class DeviceConnFactoryManager private constructor(
    private val macAddress: String,
    private val context: Context,
) {
    private var socket: BluetoothSocket? = null
    private var connected = false

    fun openPort() {
        // This is set before connecting, so getInstance returns this manager while it is still
        // connecting. If the connection fails, the manager stays registered with connected false.
        instance = this
        sendState(CONN_STATE_CONNECTING)
        try {
            @Suppress("DEPRECATION")
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress)
            // connect blocks until the link is up or throws. Every exception lands in the catch
            // below, including one from getRemoteDevice for a malformed MAC address.
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID).apply { connect() }
            connected = true
            sendState(CONN_STATE_CONNECTED)
        } catch (e: Exception) {
            Logger.e("DeviceConnFactoryManager", "连接失败: ${e.message}")
            // After this the socket is null, so a later sendDataImmediately writes nothing.
            closeSocket()
            sendState(CONN_STATE_FAILED)
        }
    }

    fun closePort() {
        // The flag is read before closeSocket clears it, and it decides whether a disconnect is
        // broadcast.
        val wasConnected = connected
        closeSocket()
        // The shared instance is cleared only if it still points at this manager, so closing an
        // older manager leaves a newer connection registered.
        if (instance === this) instance = null
        if (wasConnected) sendState(CONN_STATE_DISCONNECT)
    }

    fun sendDataImmediately(command: String) {
        // With no open socket the command is dropped; write errors from the stream propagate to
        // the caller.
        socket?.outputStream?.run {
            write(command.toByteArray(Charset.forName("GBK")))
            flush()
        }
    }

    private fun closeSocket() {
        // The flag drops first, so isConnected turns false even if close throws.
        connected = false
        try {
            socket?.close()
        } catch (e: Exception) {
            Logger.e("DeviceConnFactoryManager", "关闭失败: ${e.message}")
        }
        socket = null
    }

    private fun sendState(state: Int) {
        context.sendBroadcast(Intent(ACTION_CONN_STATE).putExtra(STATE, state))
    }

    class Build {
        private var macAddress = ""
        private var context: Context? = null

        fun setMacAddress(macAddress: String) = apply { this.macAddress = macAddress }

        fun setContext(context: Context) = apply { this.context = context }

        /**
         * requireNotNull throws IllegalArgumentException if setContext was never called.
         */
        fun build() = DeviceConnFactoryManager(macAddress, requireNotNull(context))
    }

    companion object {
        const val ACTION_CONN_STATE = "action_connect_state"
        const val STATE = "state"
        const val CONN_STATE_DISCONNECT = 144
        const val CONN_STATE_CONNECTING = 288
        const val CONN_STATE_FAILED = 576
        const val CONN_STATE_CONNECTED = 1152
        private val SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        /**
         * This is volatile so that a manager set by openPort on one thread is seen by getInstance
         * and isConnected on another.
         */
        @Volatile
        private var instance: DeviceConnFactoryManager? = null

        @JvmStatic
        fun getInstance(): DeviceConnFactoryManager? = instance

        @JvmStatic
        fun isConnected(): Boolean = instance?.connected == true
    }
}
