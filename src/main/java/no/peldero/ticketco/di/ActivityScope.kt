/*
 * Scope annotation that ties a binding's lifetime to one ActivityComponent instance.
 */
package no.peldero.ticketco.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
