package no.peldero.ticketco.di

import javax.inject.Scope

/**
 * This is a custom scope annotation.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TestSingleton
