@file:JvmName("DataModuleKt")

package com.dorvoto.inventory2022.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate yields one store per process; a second "settings" store would throw.
 */
val Context.preferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "settings"
)
