/*
 * Sets up dependency injection for the activity and then hosts its Compose UI. In onCreate the
 * activity injects itself through its component manager before calling super.onCreate, then
 * renderUi builds the content. The content fixes the theme from the system dark-mode setting,
 * paints the system bars white, and hands a navigation controller down to MainContent through
 * LocalNavController.
 */
package com.dorvoto.inventory2022

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dorvoto.inventory2022.ui.theme.Inventory2022Theme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

@AndroidEntryPoint
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    // The activity's component, a child of the application's, as Hilt's generated base class
    // gives it.
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    /**
     * The component is created lazily on the first call, and the cast in onCreate depends on it
     * implementing the activity's generated injector.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    // Hilt's factory, so viewModel() builds ShareViewModel through the ViewModel component.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
        super.onCreate(savedInstanceState)

        renderUi()
    }

    private fun renderUi() {
        setContent {
            val systemInDarkTheme = isSystemInDarkTheme()
            // remember captures the setting only at first composition, and nothing writes this
            // state, so a later system change does not flip isDarkTheme within this composition.
            val isDarkTheme by remember { mutableStateOf(systemInDarkTheme) }
            // rememberNavController keeps the same controller across recompositions, so the back
            // stack is not reset.
            val navController: NavHostController = rememberNavController()
            Inventory2022Theme(darkTheme = isDarkTheme) {
                // System bars stay white regardless of the theme
                val systemUiController = rememberSystemUiController()
                // SideEffect applies the white color again after every successful recomposition of
                // this scope.
                SideEffect {
                    systemUiController.setSystemBarsColor(
                        color = Color.White,
                    )
                }

                // Without this provider, reading LocalNavController inside MainContent would fall
                // back to its default and throw.
                CompositionLocalProvider(LocalNavController provides navController) {
                    MainContent()
                }
            }
        }
    }
}
