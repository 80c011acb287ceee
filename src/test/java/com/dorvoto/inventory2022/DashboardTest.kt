/*
 * Drives the dashboard with Robolectric and Compose tests. One test opens each menu entry in turn
 * and checks for a text that only its target screen shows. The other simulates a new install with
 * no network and a refused licence, then checks what happens at start-up.
 */
package com.dorvoto.inventory2022

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dorvoto.inventory2022.TestApp.app
import com.dorvoto.libaray.auth.AuthPreferences
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun eachMenuButtonOpensItsScreen() {
        val scenario = TestApp.launch()
        // Presses back through the activity's dispatcher to return to the dashboard between
        // entries.
        val back = { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }

        composeRule.onNodeWithText("便捷盘点").performClick()
        composeRule.onNodeWithText("请录入条码").assertIsDisplayed()
        back()
        composeRule.onNodeWithText("设置").performClick()
        composeRule.onNodeWithText("打印纸设置").assertIsDisplayed()
        back()
        composeRule.onNodeWithText("关于").performClick()
        // The About screen is recognised by its back button, and the dashboard's entries must be
        // gone from the tree.
        composeRule.onNodeWithContentDescription("Go Back").assertIsDisplayed()
        composeRule.onNodeWithText("便捷盘点").assertDoesNotExist()
        // Under Robolectric's default connectivity, no network warning toast appears.
        assertFalse(ShadowToast.showedToast("网络未连接"))
    }

    @Test
    fun licenceRefusalClosesTheAppAfterAskingForStorage() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes Utils.isConnected return false, and the test expects the
        // network warning toast checked below.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // A new install: not yet allowed to manage all files
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
            AppOpsManager.MODE_IGNORED
        )
        val scenario = TestApp.launch()
        // Waits for start-up work to finish before the assertions read toasts and started
        // activities.
        composeRule.waitForIdle()

        assertTrue(ShadowToast.showedToast("网络未连接"))
        scenario.onActivity { activity ->
            val shadow = shadowOf(activity)
            // nextStartedActivity removes one intent per call and returns null when none are left,
            // which ends the sequence, so this collects every action that was started.
            val started = generateSequence { shadow.nextStartedActivity?.action }.toList()
            assertTrue(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION in started)
            assertEquals(111, shadow.lastRequestedPermission.requestCode)
            assertArrayEquals(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                shadow.lastRequestedPermission.requestedPermissions
            )
            // The licence refusal leaves the activity finishing, but the storage requests above
            // were still made first.
            assertTrue(activity.isFinishing)
        }
        // The serial quoted in the refusal toast must be the one stored under deviceSN in
        // AuthPreferences.
        val serial = AuthPreferences.get(app, "deviceSN", "")
        assertTrue(serial.isNotEmpty())
        assertTrue(ShadowToast.showedToast("设备未授权：$serial"))
    }
}
