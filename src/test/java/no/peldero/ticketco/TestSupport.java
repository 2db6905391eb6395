package no.peldero.ticketco;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import no.peldero.ticketco.stubs.backend.BackendStandIn;
import org.robolectric.shadows.ShadowLooper;

/** Starts the backend stand-in, waits for background work, saves screenshots to target/screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** A fresh backend stand-in on a free loopback port; the app's "ticketco.server" setting points at it. */
    public static BackendStandIn startBackend() {
        // Port 0 lets the system choose a free port.
        BackendStandIn backend = new BackendStandIn(BackendStandIn.Companion.defaultData(), 0).start();
        // Set before the test builds any activity.
        System.setProperty("ticketco.server", backend.getBaseUrl());
        return backend;
    }

    /** Runs the main looper until the condition holds (network calls answer on background threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, 15_000, condition);
    }

    /** As waitFor, with its own time limit, for work on a real-time timer (the log upload runs once a minute). */
    public static void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // Replies posted to the main looper run here; without it the condition would never
            // change.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A short sleep gives background threads time without a busy loop.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and waiting goes on until the time limit.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Draws the activity's window into target/screens/NAME.png, after a layout pass of the whole window: a list
     * that a test laid out by hand to find its rows goes back to its place on the screen.
     */
    public static void screenshot(Activity activity, String name) {
        ShadowLooper.idleMainLooper();
        View view = activity.getWindow().getDecorView();
        // Every view is marked, because measure skips views whose size specs have not changed.
        forceLayout(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getWidth(), view.getHeight());
        // At least 1 px, because createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // An existing directory is fine; the result of mkdirs is not needed.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                forceLayout(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }
}
