package com.dorvoto.inventory2022.ui.quickscan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.dorvoto.inventory2022.ShareViewModel

internal object PreviewShareViewModel : (Composer, Int) -> ShareViewModel {
    override fun invoke(composer: Composer, changed: Int): ShareViewModel {
        composer.startReplaceableGroup(-1075471084)
        if (isTraceInProgress()) {
            traceEventStart(
                -1075471084,
                changed,
                -1,
                "com.dorvoto.inventory2022.ui.quickscan.QuickSCanScreenPreview.<anonymous> (QuickScanScreen.kt:453)"
            )
        }
        // Resolves the view model through Hilt, so the preview needs a Hilt-enabled host.
        val viewModel = androidx.hilt.navigation.compose.hiltViewModel<ShareViewModel>(composer, 0) as ShareViewModel
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Must pair with the group start at 302 before returning.
        composer.endReplaceableGroup()
        return viewModel
    }
}
