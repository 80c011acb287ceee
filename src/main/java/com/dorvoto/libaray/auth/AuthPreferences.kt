/*
 * Reads and writes string values in a private SharedPreferences file named auth.
 */
package com.dorvoto.libaray.auth

import android.content.Context

/**
 * The library's own key-value store for authorisation data.
 */
object AuthPreferences {
    private const val NAME = "auth"

    private fun preferences(context: Context) =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * If the key is absent the default comes back, and the elvis keeps the result non-null either
     * way.
     */
    fun get(context: Context, key: String, default: String): String =
        preferences(context).getString(key, default) ?: default

    fun save(context: Context, key: String, value: String) {
        // apply writes in the background and does not report whether the write succeeded.
        preferences(context).edit().putString(key, value).apply()
    }
}
