/*
 * Keeps the context given at construction so the view model's print handler can be triggered
 * without arguments.
 */
package com.dorvoto.inventory2022.ui.quickscan

import android.content.Context

import com.dorvoto.inventory2022.ShareViewModel

/**
 * Starts the print action.
 */
internal class PrintAction(
    private val shareViewModel: ShareViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() = shareViewModel.onPrintAction(context)
}
