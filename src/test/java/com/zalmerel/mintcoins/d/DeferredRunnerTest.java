/*
 * Checks that DeferredRunner runs work posted while started on the main looper. Work posted after
 * stop is held until the next start and then runs exactly once.
 */
package com.zalmerel.mintcoins.d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeferredRunnerTest {

    @Test
    public void workPostedWhileStoppedWaitsForTheNextStart() {
        final List<String> ran = new ArrayList<>();
        DeferredRunner runner = new DeferredRunner();
        runner.start();
        runner.post(() -> ran.add("resumed"));
        runner.stop();
        runner.post(() -> ran.add("paused"));
        // Idling runs the main looper's pending tasks. The task posted while started runs even
        // though stop came before the looper reached it, while the one posted after stop does not.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("resumed"), ran);

        runner.start();
        shadowOf(Looper.getMainLooper()).idle();
        // A second start with nothing newly posted adds no entries, so a held task is not
        // replayed.
        runner.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("resumed", "paused"), ran);
    }
}
