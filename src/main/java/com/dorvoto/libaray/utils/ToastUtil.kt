/*
 * Holds the application context given to init, never the activity itself; show does nothing until
 * init has been called.
 */
package com.dorvoto.libaray.utils

import android.content.Context
import android.widget.Toast

/**
 * Shows toasts without a context at hand; init gives it the application's.
 */
object ToastUtil {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun show(text: String) {
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }
}
