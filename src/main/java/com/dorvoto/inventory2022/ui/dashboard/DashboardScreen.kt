/*
 * Shows the dashboard: on first composition it may open the system all-files-access settings,
 * requests write-storage permission if missing, then calls AuthUtil.auth with the app name. It
 * then draws a scaffold with an empty top bar and one button per MainMenu entry, and each button
 * hands the shared NavController and ShareViewModel to that entry's onAction.
 */
package com.dorvoto.inventory2022.ui.dashboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.dorvoto.inventory2022.R
import com.dorvoto.inventory2022.ShareViewModel
import com.dorvoto.inventory2022.ui.dashboard.data.MainMenu
import com.dorvoto.inventory2022.utils.Utils
import com.dorvoto.libaray.auth.AuthUtil

@Composable
fun DashboardScreen(
    navController: NavController,
    shareViewModel: ShareViewModel
) {
    val context = LocalContext.current
    // Ask for storage access and run the licence check once on first composition
    LaunchedEffect(true) {
        // All-files access exists only from Android 11 (API level R), so older devices rely on the
        // runtime permission request alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                // The settings screen is launched without awaiting a result, so the steps below
                // run at once.
                context.startActivity(intent)
            }
        }

        if (!Utils.hasPermissions(context, listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            // The cast throws if the composition's context is not an Activity; 111 is the request
            // code returned to that Activity's permission callback.
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                111
            )
        }
        // requestPermissions does not block, so this runs whether or not the user has answered or
        // granted the permission.
        AuthUtil.auth(context as Activity, context.getString(R.string.app_name))
    }


    Scaffold(
        topBar = {
            DashboardAppBar()
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(
                20.dp
            )
        ) {
            // Buttons follow the enum's declaration order, so reordering MainMenu entries reorders
            // the menu.
            MainMenu.values().forEach {
                MenuButton(it) { it.onAction(navController, shareViewModel) }
            }
        }
    }
}

@Composable
fun DashboardAppBar() {
    // The title is empty; only the height, taken from a dimension resource, is set.
    TopAppBar(
        title = {},
        modifier = Modifier
            .height(
                dimensionResource(R.dimen.app_bar_height)
            )
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewDashboard() {

    DashboardScreen(navController = rememberNavController(), shareViewModel = hiltViewModel())

}
