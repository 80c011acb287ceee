/*
 * Builds the app-wide root component and injects the application into it when the process starts;
 * activity components are created as children of this one.
 */
package com.dorvoto.inventory2022

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

@HiltAndroidApp
class MainApplication : Application(), GeneratedComponentManagerHolder {
    // Builds the root component once, as Hilt's generated application base class does.
    private val componentManager = ApplicationComponentManager {
        // The lambda runs only when the component is first requested, and ApplicationContextModule
        // supplies the application as the Context binding.
        DaggerMainApplication_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as MainApplication_GeneratedInjector).injectMainApplication(this)
        super.onCreate()
    }
}
