/*
 * Draws a one-line text input with an optional label on its left, plus a preview and a gray close
 * icon that can be reused. DefaultInput keeps its own TextFieldValue, seeded from the text
 * argument. It reports that value to the caller in three ways: a debounced change callback, a
 * submit on the Enter key or the IME done action, and a clear button. Focus is requested when
 * requestFocus is set, and the soft keyboard is hidden afterwards.
 */
package com.dorvoto.inventory2022.ui.common

import android.util.Log
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvoto.inventory2022.R
import kotlinx.coroutines.delay

/**
 * The caller's text only seeds the field. Edits go back out through onValueChange after the
 * debounce, through onEnter on submit, or through onClearAction. Passing a new text value resets
 * whatever the user has typed.
 */
@Composable
fun DefaultInput(
    label: String = "",
    labelWidth: Dp = 60.dp,
    text: String = "",
    hint: String = "",
    requestFocus: Boolean = false,
    enableClear: Boolean = false,
    afterEnterClear: Boolean = true,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    focusRequester: FocusRequester = remember { FocusRequester() },
    debounce: Long = 600,
    onValueChange: (value: String) -> Unit = {},
    onClearAction: () -> Unit = {},
    onClickAction: () -> Unit = {},
    onEnter: (value: String) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        verticalAlignment = Alignment.Top,
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        // Keyed on text, so the field reloads only when the caller passes a different string. The
        // cursor starts at the end, so for "abc" the selection is TextRange(3).
        var textState by remember(text) { mutableStateOf(TextFieldValue(text = text, selection = TextRange(text.length))) }

        // With an empty label no column is drawn, and the input takes the whole row width.
        if (label.isNotEmpty())
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(labelWidth),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = dimensionResource(id = R.dimen.default_padding)),
                    fontSize = 16.sp,
                    textAlign = TextAlign.End
                )
            }
        // Read-only text is drawn gray, to match the light gray background the decoration box
        // gives in that case.
        val textStyle =
            if (readOnly)
                TextStyle.Default.copy(
                    color = Color.Gray,
                    fontSize = 18.sp
                )
            else
                TextStyle.Default.copy(
                    fontSize = 18.sp
                )
        // weight(1f) gives the field whatever width the label column leaves in the row.
        val inputModifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .focusRequester(focusRequester)
            .onFocusChanged {
            }
            .clickable {
                onClickAction()
            }
            .onKeyEvent { event ->
                // Only the key-down counts, so one press fires onEnter once.
                if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER &&
                    event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN
                ) {
                    onEnter(textState.text)
                    // With afterEnterClear, the submitted text is passed on first and cleared
                    // afterwards. The clear changes textState, so the debounced effect later also
                    // reports an empty string.
                    if (afterEnterClear)
                        textState = textState.copy(text = "")
                }
                // Returning false leaves the key event unconsumed, so it still reaches the other
                // handlers after onEnter has run.
                return@onKeyEvent false
            }
        // KeyboardActions.onDone repeats the Enter-key submit for the soft keyboard's done action,
        // so both paths send the same value and clear in the same way.
        BasicTextField(
            value = textState,
            onValueChange = { newValue -> textState = newValue },
            modifier = inputModifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            keyboardActions = KeyboardActions(
                onDone = {
                    onEnter(textState.text)
                    if (afterEnterClear)
                        textState = textState.copy(text = "")
                }
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .background(
                            color =
                            if (readOnly) Color.LightGray.copy(alpha = 0.5f)
                            else Color.White,
                            shape = RectangleShape)
                        .fillMaxHeight()
                        .border(0.5.dp, Color.Gray)
                        .padding(start = 10.dp, end = 10.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The hint is drawn only while the field is empty. It sits in the same Box as
                    // the inner field, under the typed text's position.
                    if (textState.text.isEmpty()) Text(text = hint, color = Color.Gray)
                    innerTextField()
                    if (enableClear) {
                        // Clearing resets the local text before calling onClearAction. The
                        // debounced effect then also sends onValueChange("") once the delay has
                        // passed.
                        IconButton(onClick = {
                            textState = textState.copy(text = "")
                            onClearAction()
                        },
                            modifier = Modifier
                                .width(20.dp)
                                .align(Alignment.CenterEnd)
                        ) {
                            Icon(
                                Icons.Filled.Close,
                                contentDescription = "Localized description"
                            )
                        }
                    }
                }
            })
        // Reports the text only after it has stayed unchanged for the debounce time
        LaunchedEffect(textState) {
            Log.d("ExcelUtil", "onValueChange")
            // A new textState cancels this coroutine and starts a fresh one. So with a debounce of
            // 600, typing "a" and then "b" 200 ms apart gives one callback with "ab", 600 ms after
            // the last key. TextFieldValue equality includes the selection, so moving the cursor
            // alone also restarts the wait and reports the same text again. The effect also runs
            // once on first composition.
            delay(debounce)
            onValueChange(textState.text)
        }
        // Runs on first composition and each time requestFocus changes. The keyboard is hidden in
        // both branches, even when no focus was requested.
        LaunchedEffect(requestFocus) {
            if (requestFocus) { focusRequester.requestFocus() }
            keyboardController?.hide()
        }
    }
}

/**
 * A labelled preview with the hint shown, focus requested and the clear button on.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDefaultInput() {
    DefaultInput(
        label = "xxxx",
        hint = "请输入产品ID",
        requestFocus = true,
        enableClear = true
    )
}

/**
 * A gray close icon kept as a composable lambda, so it can be passed wherever a slot takes
 * composable content.
 */
val DefaultInputCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        contentDescription = "Remove Icon",
        tint = Color.Gray
    )
}
