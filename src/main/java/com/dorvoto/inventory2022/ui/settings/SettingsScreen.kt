/*
 * Builds the settings screen, which shows the shared quick-scan settings model in two sections:
 * label paper size and quick-scan options. SettingsScreen reads the model from ShareViewModel and
 * passes the same snapshot to LabelSettings and QuickScanSettings. Each edit in a section makes a
 * copy of that snapshot with one field changed and hands it back through
 * onQuickScanSettingsChanged, which forwards it to the view model. Label sizes are stored as
 * printer dots but edited as millimetres, converted by dotToMm and mmToDot at the fixed DOT_PER_MM
 * rate.
 */
package com.dorvoto.inventory2022.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.dorvoto.inventory2022.R
import com.dorvoto.inventory2022.ShareViewModel
import com.dorvoto.inventory2022.ui.common.DefaultAppBar
import com.dorvoto.inventory2022.ui.common.DefaultInput
import com.dorvoto.inventory2022.ui.quickscan.QuickScanSettingModel
import com.dorvoto.libaray.utils.Logger
import java.util.Locale

/**
 * Settings screen for application configuration.
 */
@Composable
fun SettingsScreen(navController: NavController, shareViewModel: ShareViewModel) {
    // The property delegate reads through the holder that quickScanSettingsConfig returns, and
    // remember keeps that same holder across recompositions, so each read gets the model's current
    // value.
    val quickScanSettings by remember { shareViewModel.quickScanSettingsConfig }

    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
        DefaultAppBar(stringResource(R.string.menu_settings)) { navController.popBackStack() }
    }, content = { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.default_padding))
                .verticalScroll(rememberScrollState())
        ) {
            // Both sections get one snapshot and send changes to the same view model method, so a
            // copy made in either section carries the other section's current fields along
            // unchanged.
            LabelSettings(
                quickScanSettings = quickScanSettings,
                onQuickScanSettingsChanged = { shareViewModel.onQuickScanSettingsChanged(it) })
            Divider(modifier = Modifier.padding(vertical = 10.dp))
            QuickScanSettings(
                quickScanSettings = quickScanSettings,
                onQuickScanSettingsChanged = { shareViewModel.onQuickScanSettingsChanged(it) })
        }
    })
}

/**
 * 点转毫米的转换系数
 * 常见打印机分辨率：
 * - 203 DPI: 1mm = 8 dots
 */
private const val DOT_PER_MM = 8

/**
 * 将点转换为毫米
 */
private fun dotToMm(dot: Int): Float {
    // Example: 400 dots / 8 = 50.0 mm.
    return dot.toFloat() / DOT_PER_MM
}

/**
 * 将毫米转换为点，结果为整数
 */
private fun mmToDot(mm: Float): Int {
    // toInt truncates toward zero. 50.06 mm gives 400.48 and then 400 dots, while 0.1 mm gives 0.8
    // and then 0 dots, so a positive entry below 0.125 mm is stored as 0.
    return (mm * DOT_PER_MM).toInt()
}

/**
 * 打印纸设置
 */
@Composable
fun LabelSettings(
    quickScanSettings: QuickScanSettingModel,
    onQuickScanSettingsChanged: (QuickScanSettingModel) -> Unit
) {
    // 使用 remember(...) 让文本状态与外部值绑定
    var labelWidthText by remember(quickScanSettings.labelWidth) {
        // Keyed on the stored dot value, so the text is rebuilt to one decimal whenever that value
        // changes. An accepted edit that changes the dot count therefore rewrites the field; for
        // example, typing 5 stores 40 dots and the field becomes 5.0. Locale.ROOT keeps '.' as the
        // separator, so toFloatOrNull can parse the text again.
        mutableStateOf(String.format(Locale.ROOT, "%.1f", dotToMm(quickScanSettings.labelWidth)))
    }
    var labelHeightText by remember(quickScanSettings.labelHeight) {
        mutableStateOf(String.format(Locale.ROOT, "%.1f", dotToMm(quickScanSettings.labelHeight)))
    }

    // Shared label column width, in dp, for both size inputs.
    val inputWidth = 100f
    // Raw dot values, read here only for the conversion result card below.
    val labelWidth = quickScanSettings.labelWidth
    val labelHeight = quickScanSettings.labelHeight

    Column {
        Text(
            text = "打印纸设置",
            modifier = Modifier.padding(bottom = 10.dp),
            style = MaterialTheme.typography.h6
        )
        Card(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 2.dp,
        ) {
            // Empty card for visual grouping
        }

        Spacer(Modifier.height(16.dp))

        // 宽度输入框（单位：mm）- 小数输入
        DefaultInput(
            label = "宽度(mm)",
            labelWidth = inputWidth.dp,
            text = labelWidthText,
            keyboardType = KeyboardType.Decimal,
            onValueChange = { newText ->
                // 如果输入为空，不处理
                if (newText.isBlank()) {
                    // Blank text updates neither the text state nor the model, so the field keeps
                    // showing its previous contents.
                    return@DefaultInput
                }

                labelWidthText = newText
                // 验证并保存有效值
                newText.toFloatOrNull()?.let { mmValue ->
                    if (mmValue > 0f) {
                        // The text state has already taken the new input even if it does not parse
                        // or is not positive. Only a positive number reaches the model; for
                        // example, 62.5 mm becomes 500 dots.
                        val dotValue = mmToDot(mmValue)
                        onQuickScanSettingsChanged(
                            quickScanSettings.copy(labelWidth = dotValue)
                        )
                    }
                }
            }
        )

        Spacer(Modifier.height(12.dp))

        // 高度输入框（单位：mm）- 小数输入
        DefaultInput(
            label = "高度(mm)",
            labelWidth = inputWidth.dp,
            text = labelHeightText,
            keyboardType = KeyboardType.Decimal,
            onValueChange = { newText ->
                // 如果输入为空，不处理
                if (newText.isBlank()) {
                    return@DefaultInput
                }

                labelHeightText = newText
                // 验证并保存有效值
                newText.toFloatOrNull()?.let { mmValue ->
                    if (mmValue > 0f) {
                        // Same rule as the width input: for example, 30 mm becomes 240 dots in
                        // labelHeight, and every other field is copied from the snapshot.
                        val dotValue = mmToDot(mmValue)
                        onQuickScanSettingsChanged(
                            quickScanSettings.copy(labelHeight = dotValue)
                        )
                    }
                }
            }
        )

        // 显示转换后的点数（帮助用户理解）
        Spacer(Modifier.height(8.dp))
        // Shown only when both stored dot values are positive, so a size that truncated to 0 dots
        // hides the card.
        if (labelWidth > 0 && labelHeight > 0) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.1f),
            ) {
                Text(
                    text = "转换结果：$labelWidth × $labelHeight dot",
                    modifier = Modifier.padding(12.dp),
                    color = MaterialTheme.colors.primary,
                    fontSize = 13.sp
                )
            }
        }
    }
}


/**
 * 快速扫码设置
 */
@Composable
fun QuickScanSettings(
    quickScanSettings: QuickScanSettingModel,
    onQuickScanSettingsChanged: (QuickScanSettingModel) -> Unit
) {
    // These are created with mutableStateOf but without remember, so each recomposition rebuilds
    // them from the incoming model. After a recomposition, each checkbox shows the value in
    // quickScanSettings, and the local write only matters until then.
    val enableFirstBarcodeAlarmState = mutableStateOf(quickScanSettings.enableFirstBarcodeAlarm)
    val enableDuplicateBarcodeAlarmState = mutableStateOf(quickScanSettings.enableDuplicateBarcodeAlarm)
    val isPrefixCutState = mutableStateOf(quickScanSettings.isPrefixCut)
    val isMiddleCutState = mutableStateOf(quickScanSettings.isMiddleCut)
    val isSuffixCutState = mutableStateOf(quickScanSettings.isSuffixCut)
    // One fixed height for all five option rows, so the checkboxes line up vertically.
    val rowHeight = 50f
    Row(
        modifier = Modifier.height(rowHeight.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Logs the new value, updates the local state, then sends a model copy in which only
        // enableFirstBarcodeAlarm differs.
        Checkbox(
            checked = enableFirstBarcodeAlarmState.value,
            onCheckedChange = {
                Logger.d("enableFirstBarcodeAlarm", "$it")
                enableFirstBarcodeAlarmState.value = it
                onQuickScanSettingsChanged(
                    quickScanSettings.copy(enableFirstBarcodeAlarm = it)
                )
            })
        Text(text = "新增条码提示")
    }


    Row(
        modifier = Modifier.height(rowHeight.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Same pattern as the first row, applied to enableDuplicateBarcodeAlarm, with no logging.
        Checkbox(
            checked = enableDuplicateBarcodeAlarmState.value,
            onCheckedChange = {
                enableDuplicateBarcodeAlarmState.value = it
                onQuickScanSettingsChanged(
                    quickScanSettings.copy(enableDuplicateBarcodeAlarm = it)
                )
            })
        Text(text = "重复条码提示")
    }

    Row(
        modifier = Modifier.height(rowHeight.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox only turns prefix cutting on or off; the length is edited separately in the
        // input beside it.
        Checkbox(checked = isPrefixCutState.value,
            onCheckedChange = {
                isPrefixCutState.value = it
                onQuickScanSettingsChanged(quickScanSettings.copy(isPrefixCut = it))
            })
        // The field text comes straight from prefixCutLength. An edit is stored only when it is
        // non-blank and parses to an integer of zero or more: "3" stores 3, while "-1" or "abc"
        // leave the model unchanged.
        DefaultInput(
            label = "前缀截取",
            labelWidth = 100.dp,
            text = quickScanSettings.prefixCutLength.toString(),
            keyboardType = KeyboardType.Number,
            onValueChange = { text ->
                val length = text.toIntOrNull()
                if (text.isNotBlank() && length != null && length >= 0) {
                    // The copy takes isPrefixCut and all other fields from the snapshot this
                    // composition received.
                    onQuickScanSettingsChanged(
                        quickScanSettings.copy(prefixCutLength = length)
                    )
                }
            }
        )
    }

    Row(
        modifier = Modifier.height(rowHeight.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Turns middle cutting on or off independently of the middle length value.
        Checkbox(checked = isMiddleCutState.value,
            onCheckedChange = {
                isMiddleCutState.value = it
                onQuickScanSettingsChanged(quickScanSettings.copy(isMiddleCut = it))
            })
        // Same validation as the prefix input: only non-blank integers of zero or more reach
        // middleCutLength.
        DefaultInput(
            label = "中间截取",
            labelWidth = 100.dp,
            text = quickScanSettings.middleCutLength.toString(),
            keyboardType = KeyboardType.Number,
            onValueChange = { text ->
                val length = text.toIntOrNull()
                if (text.isNotBlank() && length != null && length >= 0) {
                    onQuickScanSettingsChanged(
                        quickScanSettings.copy(middleCutLength = length)
                    )
                }
            }
        )
    }


    Row(
        modifier = Modifier.height(rowHeight.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Turns suffix cutting on or off independently of the suffix length value.
        Checkbox(checked = isSuffixCutState.value,
            onCheckedChange = {
                isSuffixCutState.value = it
                onQuickScanSettingsChanged(quickScanSettings.copy(isSuffixCut = it))
            })
        // Same validation as the other cut lengths; an accepted value replaces only
        // suffixCutLength in the copy.
        DefaultInput(
            label = "后缀截取",
            labelWidth = 100.dp,
            text = quickScanSettings.suffixCutLength.toString(),
            keyboardType = KeyboardType.Number,
            onValueChange = { text ->
                val length = text.toIntOrNull()
                if (text.isNotBlank() && length != null && length >= 0) {
                    onQuickScanSettingsChanged(
                        quickScanSettings.copy(suffixCutLength = length)
                    )
                }
            }
        )
    }


}

@Preview
@Composable
fun PreviewQuickScanSettings() {
    // Renders with the default model and a no-op callback, so checkbox changes in the preview do
    // not persist.
    QuickScanSettings(QuickScanSettingModel.default) {}
}

@Preview
@Composable
fun PreviewLabelSettings() {
    // Uses the default model and a no-op callback, so the text fields show the default label size
    // converted to millimetres and edits never reach a model.
    LabelSettings(QuickScanSettingModel.default) {}
}
