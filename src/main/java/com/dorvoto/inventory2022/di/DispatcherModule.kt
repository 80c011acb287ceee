/*
 * Provides Dagger's binding for the IO coroutine dispatcher, marked with the IoDispatcher
 * qualifier.
 */
package com.dorvoto.inventory2022.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object DispatcherModule {

    @IoDispatcher
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
