/*
 * Sets up the process when the application starts and supplies the Dagger injector for Android
 * components. onCreate runs injection and AppState creation first, then analytics, time-zone data,
 * logging, a global RxJava error handler, loading AppState from preferences, Intercom, the media
 * player and a shared Picasso with a disk cache. The open methods let a subclass replace
 * injection, logging, strict mode or dev tools setup.
 */
package no.peldero.ticketco.core

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.leakcanary.LeakCanary
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import javax.inject.Singleton
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.elastic.ElasticTree
import no.peldero.ticketco.helpers.ZalsaVelHelper
import no.peldero.ticketco.helpers.IntercomHelper
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.utils.AppMediaPlayer
import no.peldero.ticketco.utils.FlipperInitializer
import no.peldero.ticketco.utils.ProductionTree
import no.peldero.ticketco.utils.initAnalytics
import no.peldero.ticketco.utils.trackScreenSize
import timber.log.Timber

@Singleton
open class App @Inject constructor() : Application(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    internal lateinit var zalsaVelHelper: ZalsaVelHelper

    @Inject
    internal lateinit var prefsHelper: PrefsHelper

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    companion object {
        var activitiesStates = intArrayOf(0, 0, 0)
        fun showToast(message: String?) {

        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs first because injection fills prefsHelper and zalsaVelHelper, which later steps and
        // AppState rely on.
        initDependencies()
        initAnalytics(this)
        trackScreenSize(this);
        AndroidThreeTen.init(this)

        initLogger()
        initStrictMode()

        // RxJava sends errors that no subscriber can receive to this handler; here they are logged
        // instead of reaching the thread's uncaught handler, which would crash the app.
        RxJavaPlugins.setErrorHandler { throwable -> Timber.e(throwable, "Global RX error: " + throwable.message) }

        AppState.instance.loadFromPrefs(this)

        IntercomHelper.initialize(this)

        AppMediaPlayer.init(this)
        try {
            // 255 × 1024 × 1024 = 267,386,880 bytes; the L suffixes keep the product in Long.
            val cacheSize = 255L * 1024L * 1024L
            val okHttp3Downloader = OkHttp3Downloader(this.cacheDir, cacheSize)
            val picasso = Picasso.Builder(this).downloader(okHttp3Downloader).build()
            // Picasso throws IllegalStateException if a singleton is already set, and the catch
            // lets onCreate finish in that case.
            Picasso.setSingletonInstance(picasso)
        } catch (ignored: IllegalStateException) {
        }
    }

    private fun scheduleFileSync() {
        SyncFilesService.startService(this)
    }

    protected open fun initDependencies() {
        // This fills the @Inject fields; reading prefsHelper on the next line before this step
        // would throw for an uninitialized lateinit.
        AppInjector.init(this)
        AppState.instance = AppState(prefsHelper)
        zalsaVelHelper.initialize()
    }

    open fun devToolsInitialization() {
        // LeakCanary runs its heap analysis in a separate process that also creates App, so setup
        // is skipped there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return
        }

        LeakCanary.install(this)
        FlipperInitializer.init(this)
    }

    open fun initLogger() {
        Timber.plant(ProductionTree())
        Timber.plant(ElasticTree(this))
    }

    protected open fun initStrictMode() {
    }
}
