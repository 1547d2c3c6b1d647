/*
 * Shared launch helpers for the tests, plus a runnable test that boots the app against a data file
 * named by the "newspapers" property. launch starts a new ApiServer, which redirects "api.url",
 * then builds MainActivity through resume and polls until its list has an adapter. idleUntil does
 * the polling: it alternates real sleep, which lets the server and network threads work, with
 * main-looper time, which runs posted callbacks.
 */
package com.bravitor.malayalammagazines;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Starts the app as its host does and prints the rows of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        startProcessLifecycle();
        RecyclerView recview = launch(System.getProperty("newspapers", "stubs/newspapers.json")).get().findViewById(R.id.recview);
        for (int i = 0; i < recview.getChildCount(); i++) {
            System.out.println(((TextView) recview.getChildAt(i)).getText());
        }
    }

    // Robolectric creates a manifest provider only once its authority is resolved.
    static void startProcessLifecycle() {
        // Resolving the authority creates the lifecycle-process provider, which sets up
        // ProcessLifecycleOwner. The client is closed at once because only that side effect is
        // needed.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.bravitor.malayalammagazines.lifecycle-process").close();
    }

    static ActivityController<MainActivity> launch(String dataFile) throws Exception {
        // Must come before the activity is built, since the client reads "api.url" when it is
        // made. Each call starts another server on a fresh port.
        ApiServer.start(dataFile);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // If the adapter never appears, as with a missing data file, this returns after about five
        // seconds without failing.
        idleUntil(() -> ((RecyclerView) controller.get().findViewById(R.id.recview)).getAdapter() != null);
        return controller;
    }

    static void idleUntil(BooleanSupplier condition) throws Exception {
        // At most 50 rounds of 100 ms real sleep plus 100 ms of looper time, about 5 s in all. A
        // condition that is already true skips the loop.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One more idle even after success, so work posted by the step that met the condition also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
