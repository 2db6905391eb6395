package no.peldero.ticketco.di

import android.app.Activity
import android.app.Application
import android.os.Bundle

import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector

import no.peldero.ticketco.core.App

/**
 * Holds the application's Dagger component. Objects that Dagger does not build (helpers, adapters,
 * handlers) inject themselves through appComponent; activities with a contributor in AppModule are
 * injected here when they are created; fragments inject themselves in BaseFragment.onAttach.
 */
object AppInjector {

    /**
     * Read as a property from Kotlin and as a static field from Java. The getter is renamed on the
     * JVM so it does not clash with getAppComponent().
     */
    @get:JvmName("appComponent")
    lateinit var appComponent: AppComponent

    /**
     * Same value as the property. Like any lateinit read before init, it throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    fun getAppComponent(): AppComponent = appComponent

    /**
     * Each call builds a new ActivityComponent, so ActivityScope instances are not shared between
     * calls.
     */
    @JvmStatic
    fun buildActivityComponent(): ActivityComponent = appComponent.activityComponent()

    /**
     * Must run before anything reads appComponent, including the helpers that inject themselves
     * through it.
     */
    @JvmStatic
    fun init(app: App) {
        // Assigned before inject(app): singletons built while injecting the App call back into
        // appComponent from their own init blocks.
        appComponent = DaggerAppComponent.builder()
            .contextModule(ContextModule(app))
            .build()
        appComponent.inject(app)

        // Registered after inject(app). An activity created before this call would not be injected
        // here.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // onActivityCreated is dispatched from Activity.onCreate, so injected fields are
                // set once the activity's super.onCreate returns.
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Only activities serving their fragments' injectors (MainActivity, LoginActivity,
     * ServersActivity, ImageViewerActivity) have a contributor; others such as TerminalsActivity
     * are left alone, since AndroidInjection throws for a class with no injector factory.
     */
    private fun handleActivity(activity: Activity) {
        // Only the interface is checked. An activity that implements HasAndroidInjector without a
        // contributor would still make inject throw.
        if (activity is HasAndroidInjector) {
            AndroidInjection.inject(activity)
        }
    }
}
