package no.peldero.ticketco.utils

import android.app.Application
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment
import timber.log.Timber

/*
 * Analytics hooks. No analytics service is part of the app, so every event goes to the log under
 * the "Analytics" tag.
 */

private const val ANALYTICS_TAG = "Analytics"

fun initAnalytics(app: Application) {
    // Only the package name is logged.
    Timber.tag(ANALYTICS_TAG).i("init: %s", app.packageName)
}

/**
 * Logs the screen size in dp and the density bucket, e.g. "screen: 411x731dp, density 420dpi".
 */
fun trackScreenSize(app: Application) {
    val metrics: DisplayMetrics = app.resources.displayMetrics
    // Pixels divided by density and truncated: 1080 px at density 2.625 gives 411 dp.
    val widthDp = (metrics.widthPixels / metrics.density).toInt()
    val heightDp = (metrics.heightPixels / metrics.density).toInt()
    Timber.tag(ANALYTICS_TAG).i("screen: %dx%ddp, density %ddpi", widthDp, heightDp, metrics.densityDpi)
}

fun trackFragment(fragment: Fragment) {
    // Only the simple class name is logged, so classes with the same name in different packages
    // log the same.
    Timber.tag(ANALYTICS_TAG).i("screen_view: %s", fragment.javaClass.simpleName)
}

fun trackOrganizer(organizerId: Int) {
    Timber.tag(ANALYTICS_TAG).i("organizer: %d", organizerId)
}
