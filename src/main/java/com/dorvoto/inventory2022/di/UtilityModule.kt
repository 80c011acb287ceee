/*
 * Gives Dagger one shared Json instance that skips keys it does not know when it decodes.
 */
package com.dorvoto.inventory2022.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Module
object UtilityModule {

    @Singleton
    @Provides
    fun provideJson(): Json = Json { ignoreUnknownKeys = true }
}
