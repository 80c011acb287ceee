/*
 * Stores the quick scan settings as one JSON string in a preferences DataStore and exposes them as
 * a flow. Each emission of the store is decoded again. Each write encodes the whole model, so a
 * change replaces every setting at once.
 */
package com.dorvoto.inventory2022.ui.quickscan

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * Keeps the quick scan settings as JSON under one preferences key.
 */
class QuickScanDataStore(
    private val json: Json,
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * If the key has never been written, the flow emits a default QuickScanSettingModel.
     */
    val quickScanSettings: Flow<QuickScanSettingModel> = dataStore.data.map { preferences ->
        preferences[QUICK_SCAN_SETTINGS]?.let { json.decodeFromString<QuickScanSettingModel>(it) }
            ?: QuickScanSettingModel()
    }

    suspend fun onQuickScanSettingsChanged(model: QuickScanSettingModel) {
        dataStore.edit { it[QUICK_SCAN_SETTINGS] = json.encodeToString(QuickScanSettingModel.serializer(), model) }
    }

    private companion object {
        val QUICK_SCAN_SETTINGS = stringPreferencesKey("quick_scan_settings")
    }
}
