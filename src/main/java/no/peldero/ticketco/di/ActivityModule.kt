/*
 * Supplies PermissionsHelper to the activity subcomponent by returning its static getInstance
 * result.
 */
package no.peldero.ticketco.di

import dagger.Module
import dagger.Provides

import no.peldero.ticketco.utils.PermissionsHelper

@Module
class ActivityModule {

    @Provides
    @ActivityScope
    internal fun providePermissionHelper(): PermissionsHelper {
        return PermissionsHelper.getInstance()
    }
}
