/*
 * No-argument callback that passes each invocation on to onClickBack.
 */
package com.dorvoto.inventory2022.ui.quickscan

internal class HomeTopAppBarBackAction(private val onClickBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClickBack()
    }
}
