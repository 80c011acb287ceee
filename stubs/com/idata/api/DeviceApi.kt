// Stand-in for the iData device SDK's DeviceApi, a device that is not here: init does nothing and
// it reports no serial, so AppInfo falls back to its next source.
package com.idata.api

import android.content.Context

class DeviceApi private constructor() {
    val deviceSN: String = ""

    fun init() {}

    companion object {
        private val instance = DeviceApi()

        @JvmStatic
        fun getInstance(context: Context): DeviceApi = instance
    }
}
