/*
 * Gives the dependency graph one QuickScanDataStore, built from an injected Json and a Preferences
 * DataStore reached through the application context.
 */
package com.dorvoto.inventory2022.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.dorvoto.inventory2022.ui.quickscan.QuickScanDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * The property delegate keeps one DataStore per process for the settings file, because a second
 * instance over that file would fail.
 */
val Context.preferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "settings"
)

@Module
object DataModule {

    @Singleton
    @Provides
    fun provideQuickScanDataStore(
        @ApplicationContext context: Context,
        json: Json,
    ): QuickScanDataStore =
        QuickScanDataStore(
            json = json,
            dataStore = context.preferencesDataStore,
        )

}
