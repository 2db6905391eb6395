/*
 * Counts activities in three shared slots of App.Companion.getActivitiesStates(): 0 for created, 1
 * for started, 2 for resumed. Increments happen at once, but decrements wait two seconds. When one
 * screen stops and another starts within that window, the count stays above zero and the app-level
 * stop or pause hook does not run. Those hooks run when a count goes from zero up and after its
 * delayed return to zero.
 */
package no.peldero.ticketco.core;

import android.os.Handler;

public class AppTracker {
    private static final String TAG = AppTracker.class.getSimpleName();

    public static void onActivityCreate() {
        App.Companion.getActivitiesStates()[0]++;
    }

    public static void onActivityDestroy() {
        // counters are decremented after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                App.Companion.getActivitiesStates()[0]--;
            }
        }, TIMEOUT);
    }

    public static void onActivityStart() {
        if (App.Companion.getActivitiesStates()[1] == 0) {
            appStarted();
        }
        App.Companion.getActivitiesStates()[1]++;
    }

    public static void onActivityStop() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                App.Companion.getActivitiesStates()[1]--;
                if (App.Companion.getActivitiesStates()[1] == 0) {
                    appStopped();
                }
            }
        }, TIMEOUT);
    }

    public static void onActivityResume() {
        if (App.Companion.getActivitiesStates()[2] == 0) {
            appResumed();
        }
        App.Companion.getActivitiesStates()[2]++;
    }

    public static void onActivityPause() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                App.Companion.getActivitiesStates()[2]--;
                if (App.Companion.getActivitiesStates()[2] == 0) {
                    appPaused();
                }
            }
        }, TIMEOUT);
    }

    private static final long TIMEOUT = 2000;

    private static void appStarted() {
    }

    private static void appStopped() {
    }

    private static void appResumed() {
    }

    private static void appPaused() {
    }
}
