/*
 * Renders the quick inventory screen: an input for barcodes, the list of recorded barcodes with
 * selection and a delete button on each row, and a bottom bar for select-all, clear, print and
 * export. All list data, selection, dialog flags and printer state live in ShareViewModel. The
 * composables here only read those MutableState values and pass clicks back as view model calls,
 * so changing a flag there recomposes this screen. Printer broadcast handling is registered when
 * the screen enters composition and unregistered when it leaves. The alarm, clear, printer and
 * printing dialogs are drawn after the Scaffold, each shown only while its flag is true.
 */
package com.dorvoto.inventory2022.ui.quickscan

import android.annotation.SuppressLint
import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.dorvoto.inventory2022.R
import com.dorvoto.inventory2022.ShareViewModel
import com.dorvoto.inventory2022.ui.common.DefaultInput
import com.dorvoto.inventory2022.ui.navigation.Screen
import com.dorvoto.inventory2022.utils.showToast

/**
 * 便捷盘点
 * */
@Composable
fun QuickScanScreen(
    navController: NavController,
    shareViewModel: ShareViewModel
) {
    // The list may hold the same barcode more than once and is shown as it is, while selection and
    // the select-all total work on distinct values.
    val barcodeList = shareViewModel.quickScanListState
    // 扫码输入框数据
    val barcodeState = rememberSaveable { mutableStateOf("") }
    // rememberSaveable keeps the typed text across configuration changes. barcodeState itself, not
    // only its text, is passed to BarcodeInputAction, and the alarm dialogs below read this same
    // value when they draw or confirm.
    var barcode by barcodeState

    // This context is passed to printer registration, printing, export and printer connection, and
    // is also used for the success toast.
    val context = LocalContext.current


    val quickScanSettingsConfig = shareViewModel.quickScanSettingsConfig
    val selectedBarcodes = shareViewModel.selectedBarcodes

    // 初始化蓝牙打印机
    DisposableEffect(key1 = Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition, and the unregister
        // in onDispose runs when it leaves. Each registration is therefore paired with exactly one
        // removal.
        shareViewModel.initPrinterStateReceiver(context)
        onDispose {
            shareViewModel.unregisterPrinterReceiver(context)
        }
    }

    // These flags are MutableState objects owned by the view model. Setting one from anywhere
    // shows or hides the matching dialog or toast here on the next recomposition.
    val openDialog = shareViewModel.dialogState
    val quickScanExportToastState = shareViewModel.quickScanExportToastState
    val openClearDialog = shareViewModel.clearDialogState

    Scaffold(
        topBar = {
            HomeTopAppBar(
                onClickBack = { navController.popBackStack() },
                navigateToAbout = { navController.navigate(Screen.About.route) }
            )
        }
    ) {
        // imePadding lifts the column above the soft keyboard, so the bottom action bar stays
        // visible while typing. spacedBy puts 10dp between the input, list and action rows.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(5.dp)
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // On each change, the input first stores the new text locally, then builds a fresh
            // BarcodeInputAction from the view model and the state holder and calls it with the
            // new value.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 扫码输入框
                DefaultInput(
                    hint = "请录入条码",
                    requestFocus = true,
                    onValueChange = { newValue ->
                        barcode = newValue
                        BarcodeInputAction(shareViewModel, barcodeState)(newValue)
                    }
                )
            }

            // 已录入条码列表
            Row(
                modifier = Modifier.weight(4f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Reading selectedBarcodes.value here makes this screen recompose when the
                // selection changes, so every row's highlight stays current. This row's weight(4f)
                // is the only weight in the column, so it takes all height left over by the input
                // and action rows.
                BarcodeList(
                    list = barcodeList,
                    selectedBarcodes = selectedBarcodes.value,
                    onItemClick = { item -> shareViewModel.toggleBarcodeSelection(item) },
                    onRemoveAction = { index -> shareViewModel.onQuickScanListRemove(index) }
                )
            }

            // 底部操作栏
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // selectedCount is the size of the selection set and totalCount the number of
                // distinct barcodes, since the set holds each value once. The select-all toggle
                // compares these two numbers.
                BarcodeActions(
                    selectedCount = selectedBarcodes.value.size,
                    totalCount = barcodeList.toSet().size,
                    onClearAction = { shareViewModel.clearDialogState.value = true },
                    onSelectAll = { shareViewModel.selectAllBarcodes() },
                    onDeselectAll = { shareViewModel.deselectAllBarcodes() },
                    onPrintAction = { shareViewModel.onPrintAction(context) },
                    onExportAction = { shareViewModel.onQuickScanExportAction(context) }
                )
            }
        }
    }
    
    // 打印机连接状态对话框
    if (shareViewModel.showPrinterDialog.value) {
        // Drawn only while showPrinterDialog is true. The dialog receives the state object itself,
        // and the chosen device goes to connectToPrinter together with this screen's context.
        PrinterConnectionDialog(
            showDialog = shareViewModel.showPrinterDialog,
            onConnect = { device ->
                shareViewModel.connectToPrinter(device, context)
            },
            onDismiss = { shareViewModel.showPrinterDialog.value = false }
        )
    }
    
    // 打印进度对话框
    if (shareViewModel.isPrinting.value) {
        // onDismissRequest and both buttons are empty, so neither a tap outside nor the back key
        // closes this dialog. It disappears only when isPrinting is set to false.
        AlertDialog(
            onDismissRequest = { },  // 打印中不允许关闭
            confirmButton = { },
            dismissButton = { },
            title = { Text("准备打印", style = MaterialTheme.typography.h4, color = Color.Black) },
            text = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                }
            }
        )
    }
    
    // 导出成功提示
    if (quickScanExportToastState.value) {
        // The toast is raised during composition. Clearing the flag on the next line causes a
        // recomposition in which this branch is skipped, so one true value produces one toast.
        context.showToast("操作成功！")
        quickScanExportToastState.value = false
    }

    // 是否开启扫描成功提醒
    if (quickScanSettingsConfig.value.enableFirstBarcodeAlarm && !quickScanSettingsConfig.value.enableDuplicateBarcodeAlarm) {
        // 新条码提示对话框 - 带蜂鸣
        if (openDialog.value) {
            // Both alarm branches share openDialog. With the first-barcode alarm on and the
            // duplicate alarm off, this new-barcode dialog appears. If the duplicate alarm is on,
            // this branch is skipped whatever the first-barcode setting is, so at most one of the
            // two dialogs is drawn. Confirm adds cutLength(barcode), while the message shows the
            // uncut barcode. Tapping outside closes the dialog without adding anything.
            QuickScanAlarmDialog(
                openDialog = openDialog,
                playAudio = true,
                onConfirm = { shareViewModel.addItemToList(shareViewModel.cutLength(barcode)) }
            ) {
                Text(
                    text = "当前条码：$barcode 为新条码，是否添加？",
                    color = Color.Black,
                    fontSize = 18.sp
                )
            }
        }
    }
    // 是否开启重复提醒
    if (quickScanSettingsConfig.value.enableDuplicateBarcodeAlarm) {
        // 重复条码提示对话框 - 带蜂鸣
        if (openDialog.value) {
            // Example: with both settings true, only this duplicate dialog is drawn. It passes no
            // onConfirm, so pressing 确定 just closes it and adds nothing.
            QuickScanAlarmDialog(
                openDialog = openDialog,
                playAudio = true
            ) {
                Text(
                    text = "重复条码：$barcode",
                    color = Color.Black,
                    fontSize = 18.sp
                )
            }
        }
    }
    
    // 清空列表确认对话框
    QuickScanClearDialog(
        openClearDialog = openClearDialog,
        onConfirmAction = { shareViewModel.onQuickScanClearAction() }
    )
}

// 清空列表提示
@Composable
fun QuickScanClearDialog(
    openClearDialog: MutableState<Boolean>,
    onConfirmAction: () -> Unit
) {
    // Confirm runs onConfirmAction before setting the flag false. Cancel and a tap outside only
    // close the dialog.
    if (openClearDialog.value) {
        AlertDialog(
            onDismissRequest = { openClearDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    onConfirmAction()
                    openClearDialog.value = false
                }) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { openClearDialog.value = false }) {
                    Text("取消")
                }
            },
            title = { Text("清空提示") },
            text = { Text("确定清空列表吗？") }
        )
    }
}

@SuppressLint("ServiceCast")
@Composable
fun QuickScanAlarmDialog(
    openDialog: MutableState<Boolean>,
    playAudio: Boolean = false, // 是否播放音频
    hasCancelBtn: Boolean = false, // 是否有取消按钮
    onConfirm: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Nothing, including the sound, is composed while openDialog is false.
    if (openDialog.value) {
        if (playAudio) {
            // The alarm starts once each time the dialog opens, not on each recomposition, and the
            // player is released when the sound ends.
            val context = LocalContext.current
            LaunchedEffect(Unit) {
                MediaPlayer.create(context, R.raw.alarm).apply {
                    // The player is not stopped when the dialog closes. It plays to the end and
                    // then releases itself through this listener.
                    setOnCompletionListener { it.release() }
                    start()
                }
            }
        }
        // A tap outside closes the dialog without calling onConfirm. The confirm button calls
        // onConfirm first and then closes.
        AlertDialog(
            onDismissRequest = { openDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    onConfirm()
                    openDialog.value = false
                }) {
                    Text("确定")
                }
            },
            dismissButton = {
                if (hasCancelBtn) {
                    // The cancel button appears only when hasCancelBtn is true. Both callers in
                    // this screen leave it false, so only 确定 or a tap outside closes the alarm.
                    TextButton(onClick = { openDialog.value = false }) {
                        Text("取消")
                    }
                }
            },
            title = { Text("提醒") },
            text = { content() }
        )
    }
}

/**
 * 底部操作按钮栏
 */
@Composable
fun BarcodeActions(
    selectedCount: Int,
    totalCount: Int,
    onClearAction: () -> Unit,
    onSelectAll: () -> Unit,
    onDeselectAll: () -> Unit,
    onPrintAction: () -> Unit,
    onExportAction: () -> Unit
) {
    // The row has a fixed 50dp height, and its children share the width by weights 1, 1.2, 1.5 and
    // 1.2 out of 4.9. Print therefore gets about 31% of the width after spacing, and select-all
    // about 20%.
    Row(
        modifier = Modifier.height(50.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // 全选/取消全选按钮
        TextButton(
            onClick = {
                if (selectedCount == totalCount) {
                    // Example: with 3 distinct barcodes all selected, 3 == 3, so a tap deselects
                    // all; with 2 of 3 selected, a tap selects all. With an empty list 0 == 0, so
                    // a tap calls onDeselectAll.
                    onDeselectAll()
                } else {
                    onSelectAll()
                }
            },
            modifier = Modifier.weight(1f)
        ) {
            // The label also requires totalCount > 0, so an empty list shows 全选 even though a tap
            // goes to onDeselectAll.
            Text(
                text = if (selectedCount == totalCount && totalCount > 0) "取消" else "全选",
                color = Color.Black,
                fontSize = 12.sp
            )
        }
        
        // 清空列表按钮
        Button(
            onClick = onClearAction,
            modifier = Modifier.weight(1.2f),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Gray
            )
        ) {
            Text("清空", fontSize = 12.sp)
        }
        
        // 打印按钮
        Button(
            onClick = onPrintAction,
            modifier = Modifier.weight(1.5f),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFF2196F3)
            )
        ) {
            // With a selection, the label shows its count, for example 打印(2); with none it reads
            // 打印全部. The click goes to onPrintAction in both cases.
            Text(
                text = if (selectedCount > 0) "打印($selectedCount)" else "打印全部",
                fontSize = 12.sp
            )
        }
        
        // 导出按钮
        Button(
            onClick = onExportAction,
            modifier = Modifier.weight(1.2f)
        ) {
            Text("导出", fontSize = 12.sp)
        }
    }
}

/**
 * 条码列表 - 使用 LazyColumn 展示 List<String>，支持选择
 */
@Composable
fun BarcodeList(
    list: List<String>,
    selectedBarcodes: Set<String>,
    onItemClick: (String) -> Unit,
    onRemoveAction: (Int) -> Unit
) {
    // The LazyColumn's weight gives it the height left over after the fixed 30dp status bar below
    // it.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top, // 内容从顶部开始排列
        horizontalAlignment = Alignment.Start
    ) {
        // 条码列表
        LazyColumn(
            modifier = Modifier
                .weight(1f)  // 占剩余空间
                .fillMaxWidth()
                .border(1.dp, Color.Black),
            state = rememberLazyListState()
        ) {
            // Items are given no key, so a row is identified by its position. The index passed to
            // delete is that row's position in the current list.
            itemsIndexed(list) { index, item ->
                val isSelected = selectedBarcodes.contains(item)

                // Selection is by value. With list [A, A, B] and A selected, both A rows are
                // highlighted, and clicking either of them toggles A.
                BarcodeItem(
                    index = index,
                    item = item,
                    isSelected = isSelected,
                    onItemClick = { onItemClick(item) },
                    onRemoveAction = onRemoveAction
                )
            }
        }

        // 底部状态栏（固定高度）
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp), // 紧凑的固定高度
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The total counts every row including repeats, while 已选 counts distinct selected
                // values. For [A, A, B] with A selected, it reads 总计：3 and 已选：1.
                Text(
                    text = "总计：${list.size}",
                    color = MaterialTheme.colors.primaryVariant
                )

                // The selected count is shown only while at least one barcode is selected.
                if (selectedBarcodes.isNotEmpty()) {
                    Text(
                        text = "已选：${selectedBarcodes.size}",
                        color = Color(0xFF2196F3),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * 条码列表项组件
 */
@Composable
fun BarcodeItem(
    index: Int,
    item: String,
    isSelected: Boolean,
    onItemClick: () -> Unit,
    onRemoveAction: (Int) -> Unit
) {
    // The background and the checkbox both reflect isSelected, and a click on the row or on the
    // checkbox calls the same onItemClick toggle. Padding comes after clickable, so the 5dp side
    // margins are inside the clickable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color.Gray)
            .background(if (isSelected) Color(0xFFE3F2FD) else Color.Transparent)
            .clickable { onItemClick() }
            .padding(start = 5.dp, end = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 选择框
        Checkbox(
            checked = isSelected,
            onCheckedChange = { onItemClick() }
        )
        
        Spacer(modifier = Modifier.width(8.dp))
        
        // 条码文本
        Text(
            text = item,
            modifier = Modifier.weight(1f)
        )

        // 删除按钮
        IconButton(
            onClick = { onRemoveAction(index) },
            modifier = Modifier.size(32.dp)
        ) {
            // The delete button passes this row's index, not its text, to onRemoveAction.
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = "删除条码",
                tint = Color(0xFFAB000D),
                modifier = Modifier.size(18.dp)
            )
        }
    }
}


@Preview(
    name = "BarcodeItem Preview",
    showBackground = true,
)
@Composable
fun BarcodeItemPreview() {
    // Previews one unselected row with index 1 and callbacks that do nothing.
    BarcodeItem(1, "test", false, {}, {})
}

/**
 * Back and About navigation come in as lambdas, so the bar holds no navigation logic of its own.
 * Only the menu's open state is kept locally.
 */
@Composable
fun HomeTopAppBar(onClickBack: () -> Unit, navigateToAbout: () -> Unit) {
    TopAppBar(
        title = {
            Text(
                text = "便捷盘点",
                style = MaterialTheme.typography.h4
            )
        },
        modifier = Modifier.height(56.dp),
        navigationIcon = {
            IconButton(
                onClick = { onClickBack() },
                content = { Icon(Icons.Filled.ArrowBack, "") }
            )
        },
        actions = {
            // 更多菜单
            var moreMenuShow by remember { mutableStateOf(false) }
            IconButton(
                onClick = { moreMenuShow = true },
                content = { Icon(Icons.Filled.MoreVert, contentDescription = "Dart") }
            )

            // 菜单列表
            DropdownMenu(
                expanded = moreMenuShow,
                onDismissRequest = { moreMenuShow = false }
            ) {
                // Choosing 关于 calls navigateToAbout, which the screen maps to Screen.About.route.
                DropdownMenuItem(onClick = { navigateToAbout() }) {
                    Text("关于")
                }
            }
        },
        backgroundColor = MaterialTheme.colors.primary,
    )
}

@Preview(showBackground = true)
@Composable
fun QuickScanScreenPreview() {
    val navController = rememberNavController()
    // The preview gets its view model from viewModel() and its own NavController, so it renders
    // whatever initial state ShareViewModel starts with.
    val shareViewModel: ShareViewModel = viewModel()
    QuickScanScreen(navController = navController, shareViewModel)
}
