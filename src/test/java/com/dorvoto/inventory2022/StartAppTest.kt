/*
 * A Robolectric test that starts the app through TestApp.launch and keeps the stored settings as
 * they are. It checks that Hilt built the singleton component and that the three dashboard labels
 * are on screen. It then draws the activity's decor view into a bitmap and writes it as a PNG.
 */
package com.dorvoto.inventory2022

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does: MainApplication, then the launcher's activity. Saves the first
 * screen as target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun startsIntoTheDashboard() {
        // Passing null skips writing settings, and it also skips waiting for the view model to
        // hold them.
        val scenario = TestApp.launch(settings = null)
        composeRule.waitForIdle()

        assertTrue((TestApp.app as MainApplication).generatedComponent() is MainApplication_HiltComponents.SingletonC)
        // Getting the ShareViewModel makes the test fail if the activity cannot provide it. The
        // returned value is not used.
        TestApp.viewModel(scenario)
        listOf("便捷盘点", "设置", "关于").forEach { composeRule.onNodeWithText(it).assertIsDisplayed() }
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            // The bitmap takes the decor view's size after layout. NATIVE graphics mode lets the
            // draw call produce real pixels.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screenshots/start.png").absoluteFile
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("First screen: $file")
        }
    }
}
