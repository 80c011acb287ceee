package com.dorvoto.inventory2022.ui.quickscan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class HomeTopAppBarMenuContent(
    private val navigateToAbout: () -> Unit,
    private val dirty: Int) : (
    ColumnScope,
    Composer,
    Int
) -> Unit {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // The menu content is skipped only when the masked change bits equal 16 and the composer
        // permits skipping.
        if (changed and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -164890528,
                    changed,
                    -1,
                    "com.dorvoto.inventory2022.ui.quickscan.HomeTopAppBar.<anonymous>.<anonymous> (QuickScanScreen.kt:440)"
                )
            }
            val function = navigateToAbout
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            // The callback is recreated only when navigateToAbout changes.
            val invalid = composer.changed(function)
            var rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Companion.Empty) {
                rememberedValue = NavigateToAboutAction(function)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            // 30 marks modifier, enabled, contentPadding and interactionSource as defaulted.
            DropdownMenuItem(
                rememberedValue as () -> Unit,
                null,
                false,
                null,
                null,
                ComposableSingletonsQuickScanScreenKt.INSTANCE.getLambda_18(),
                composer,
                196608,
                30
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
