/*
 * Helpers that store quick-scan settings in the preferences DataStore, mount a fake shared storage
 * and start MainActivity from the package's launch intent. launch writes the settings before the
 * activity starts. It then uses waitFor to poll the activity's ShareViewModel until
 * quickScanSettingsConfig equals those settings, so a test only begins once the app has read them
 * back. waitFor idles the main looper on each pass, so work posted to the main thread runs while
 * it waits.
 */
package com.dorvoto.inventory2022

import android.app.Application
import android.os.Environment
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorvoto.inventory2022.di.preferencesDataStore
import com.dorvoto.inventory2022.ui.quickscan.QuickScanDataStore
import com.dorvoto.inventory2022.ui.quickscan.QuickScanSettingModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** Test helpers: the app started from its launcher intent, as Android does. */
object TestApp {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Each access builds a new store over the app's preferences DataStore, using the default Json
     * instance.
     */
    val settingsStore get() = QuickScanDataStore(Json, app.preferencesDataStore)

    /** Stores the settings the app reads back at start (null keeps those stored), then starts it. */
    fun launch(settings: QuickScanSettingModel? = QuickScanSettingModel()): ActivityScenario<MainActivity> {
        settings?.let { runBlocking { settingsStore.onQuickScanSettingsChanged(it) } }
        // A device has shared storage, mounted, which Environment.isExternalStorageManager reads
        ShadowEnvironment.addExternalDir("sdcard")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val scenario = ActivityScenario.launch<MainActivity>(
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        )
        settings?.let { waitFor { viewModel(scenario).quickScanSettingsConfig.value == it } }
        return scenario
    }

    fun viewModel(scenario: ActivityScenario<MainActivity>): ShareViewModel {
        lateinit var viewModel: ShareViewModel
        scenario.onActivity { viewModel = ViewModelProvider(it)[ShareViewModel::class.java] }
        return viewModel
    }

    /** Runs the main looper until the condition holds; background work goes on meanwhile. */
    fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        // The deadline is in milliseconds, and 1000L widens the product to Long; the default of 10
        // seconds gives 10000 ms.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The condition is checked once more, so one that becomes true right at the deadline still
        // passes.
        assertTrue("condition not met in $seconds s", condition())
    }
}
