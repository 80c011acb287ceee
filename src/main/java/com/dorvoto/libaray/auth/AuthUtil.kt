/*
 * Checks this device against AuthServer for an app name and closes the calling activity when the
 * check refuses it.
 */
package com.dorvoto.libaray.auth

import android.app.Activity
import android.widget.Toast
import com.dorvoto.libaray.utils.AppInfo
import com.dorvoto.libaray.utils.Logger
import com.dorvoto.libaray.utils.ToastUtil

object AuthUtil {

    /**
     * Asks the licence server whether this device may run appName. On refusal the user is told,
     * with the device serial, and the activity closes.
     */
    fun auth(activity: Activity, appName: String) {
        // ToastUtil is initialised with this activity's application context first.
        ToastUtil.init(activity)
        val deviceId = AppInfo.getDeviceId(activity)
        if (!AuthServer.isAuthorized(deviceId, appName)) {
            Logger.e("AuthUtil", "$appName 未授权: $deviceId")
            Toast.makeText(activity, "设备未授权：$deviceId", Toast.LENGTH_LONG).show()
            // finish only asks for the activity to close, and the caller keeps running after auth
            // returns.
            activity.finish()
        }
    }
}
