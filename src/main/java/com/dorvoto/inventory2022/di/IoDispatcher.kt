/*
 * Qualifier that tells the IoDispatcher binding apart from same-typed bindings.
 */
package com.dorvoto.inventory2022.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
