/*
 * Resolves a device serial number and keeps it in AuthPreferences. getDeviceId returns a stored
 * value when one exists; otherwise it picks a vendor-specific source by the normalized
 * Build.MANUFACTURER, then falls back in turn to Build.getSerial, the DeviceApi serial and a sysfs
 * file read by readSysFile. Whatever value results, even after an exception, is saved back, so a
 * later call reuses any non-empty result.
 */
package com.dorvoto.libaray.utils

import android.annotation.SuppressLint
import android.content.Context
import android.device.DeviceManager
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.util.Log
import com.dorvoto.libaray.auth.AuthPreferences
import com.idata.api.DeviceApi
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.Locale

@Suppress("DEPRECATION")
object AppInfo {
    @SuppressLint("PrivateApi", "HardwareIds")
    fun getDeviceId(context: Context): String {
        // The default is an empty string, so a first call starts empty and falls through to
        // resolution.
        var deviceSN = AuthPreferences.get(
            context, DEVICE_SN_KEY, ""
        ) as String
        // Reuse the stored serial when one was already resolved
        if (deviceSN.isNotEmpty() && deviceSN != CACHED_DEVICE_ID) return deviceSN

        val api = DeviceApi.getInstance(context)
        if (VERSION.SDK_INT < VERSION_CODES.UPSIDE_DOWN_CAKE) {
            api.init()
        }
        try {
            // Trimming and lowercasing let the lowercase constants match regardless of case, e.g.
            // " UBX " becomes "ubx".
            val factory = Build.MANUFACTURER.trim().lowercase(Locale.getDefault())
            val idataFactories = listOf(IDATA_MANUFACTURER)
            val urovoFactories =
                listOf(UROVO_MANUFACTURER_0, UROVO_MANUFACTURER_1, UROVO_MANUFACTURER_2)
            val bldFactories = listOf(BLD_MANUFACTURER)
            // Vendor-specific serial sources first, generic fallbacks afterwards
            if (factory in urovoFactories) deviceSN = DeviceManager().deviceId
            // Build.getSerial exists only from API 26 (O), hence the SDK guard on this vendor
            // branch.
            if (factory in idataFactories && VERSION.SDK_INT >= VERSION_CODES.O) deviceSN =
                @Suppress("MissingPermission")
                Build.getSerial()
            if (factory in bldFactories) deviceSN = android.bld.DeviceManager().sn
            // This runs only when no vendor branch produced a value. A throw from getSerial, such
            // as a SecurityException without permission, is logged and the chain continues.
            if (deviceSN.isEmpty() && VERSION.SDK_INT >= SERIAL_FALLBACK_SDK) {
                try {
                    @Suppress("MissingPermission", "HardwareIds")
                    deviceSN = Build.getSerial()
                } catch (e: Exception) {
                    Log.d(LOG_TAG_SERIAL_FALLBACK, e.toString())
                }
            }
            if (deviceSN.isEmpty()) {
                try {
                    deviceSN = DeviceApi.getInstance(context).deviceSN
                } catch (e: Exception) {
                    Log.d(LOG_TAG_DEVICE_SN, e.toString())
                }
            }
            // This is the last source. Trim drops the newline readSysFile appends after each line.
            // If the file cannot be opened, the IOException goes to the outer catch and deviceSN
            // stays empty.
            if (deviceSN.isEmpty()) {
                deviceSN =
                    readSysFile(SYS_FILE_SERIAL_PATH)?.trim() ?: FALLBACK_DEVICE_SN
            }
            // A literal "unknown" from any source is replaced by the fixed replacement value
            // before saving.
            if (deviceSN == UNKNOWN_DEVICE_SN) {
                deviceSN = REPLACEMENT_DEVICE_SN
            }

            if (VERSION.SDK_INT >= TOAST_SDK_LEVEL && deviceSN.isEmpty()) {
                ToastUtil.show(TOAST_PREFIX + VERSION.RELEASE + TOAST_SUFFIX)
            }
        } catch (e: Exception) {
            Log.d(LOG_TAG_GET_DEVICE_ID, e.toString())
        }
        // An empty result is saved too, but the empty check on reading rejects it, so the next
        // call tries again.
        AuthPreferences.save(context, DEVICE_SN_KEY, deviceSN)
        return deviceSN
    }

    @Throws(IOException::class)
    private fun readSysFile(path: String): String {
        val fileReader = FileReader(path)
        val bufferedReader = BufferedReader(fileReader)
        val builder = StringBuffer()
        do {
            val line = bufferedReader.readLine()
            // Each line gets its own newline, so a file holding "ABC" yields "ABC\n".
            if (line != null) builder.append(line).append("\n")
        } while (line != null)
        bufferedReader.close()
        return builder.toString()
    }

    private const val IDATA_MANUFACTURER = "idata"
    private const val UROVO_MANUFACTURER_0 = "urovo"
    private const val UROVO_MANUFACTURER_1 = "ubx"
    private const val UROVO_MANUFACTURER_2 = "ubx0"
    private const val BLD_MANUFACTURER = "bld"

    private const val DEVICE_SN_KEY = "deviceSN"

    /**
     * A stored string equal to this value counts as unresolved, just like an empty one.
     */
    private const val CACHED_DEVICE_ID = "null"
    private const val UNKNOWN_DEVICE_SN = "unknown"
    private const val FALLBACK_DEVICE_SN = "UNKNOWN_SN"
    private const val REPLACEMENT_DEVICE_SN = "0000000000000000"
    private const val SYS_FILE_SERIAL_PATH = "/sys/class/sunmi/sunmi_sys/serialno"

    private const val SERIAL_FALLBACK_SDK = 26
    private const val TOAST_SDK_LEVEL = 21
    private const val TOAST_PREFIX = "error happens in (Build.VERSION.SDK_INT >= VERSION_CODES.O) for A800 device, and the symptom is not null.\n Com version.release: "
    private const val TOAST_SUFFIX = ""

    private const val LOG_TAG_SERIAL_FALLBACK = "! log for 获取序列号 将字段权限修改为_0"
    private const val LOG_TAG_DEVICE_SN = "! log for 获取序列号 将字段权限修改为_1"
    private const val LOG_TAG_GET_DEVICE_ID = "! log for 获取设备唯一标识"

}
