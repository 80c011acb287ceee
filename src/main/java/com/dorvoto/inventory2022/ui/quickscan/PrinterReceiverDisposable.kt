/*
 * Cleanup result for a Compose DisposableEffect: when the effect leaves composition or its keys
 * change, dispose unregisters the printer receiver through shareViewModel using the stored
 * context.
 */
package com.dorvoto.inventory2022.ui.quickscan

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult

import com.dorvoto.inventory2022.ShareViewModel

class PrinterReceiverDisposable(private val shareViewModel: ShareViewModel, private val context: Context) : DisposableEffectResult {
    override fun dispose() {
        shareViewModel.unregisterPrinterReceiver(context)
    }
}
