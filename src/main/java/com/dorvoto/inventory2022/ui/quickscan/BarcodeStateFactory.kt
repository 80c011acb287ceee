/*
 * Builds the Compose state object that holds the current barcode text.
 */
package com.dorvoto.inventory2022.ui.quickscan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates the barcode state, initially empty.
 */
internal object BarcodeStateFactory : () -> MutableState<String> {
    /**
     * Each call creates a new, independent state object.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
