/*
 * Qualifier that separates same-typed bindings; binary retention keeps it in bytecode.
 */
package com.dorvoto.inventory2022.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
