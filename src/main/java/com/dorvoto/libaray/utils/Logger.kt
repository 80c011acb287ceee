/*
 * A thin wrapper that forwards debug and error messages to android.util.Log.
 */
package com.dorvoto.libaray.utils

import android.util.Log

object Logger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
