package no.peldero.ticketco.di

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * This is dagger module. We use this to inject Context object into dependent classes.
 */
@Module
open class ContextModule(internal var appContext: Context) {
    /**
     * Returns the Context passed to the constructor as the single Context binding; an Activity
     * passed in would be held for the component's lifetime.
     */
    @Singleton @Provides
    fun provideContext(): Context {
        // Every injected Context in the graph is this object.
        return appContext
    }
}
