package com.brarenia.nature.photo.editor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.Callable;

/** What the tests share: waiting for answers from other threads, and reading drawn colours. */
final class Helpers {

    /** Runs the main looper until the condition holds, for at most about thirty seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            // Idling the main looper runs the work other threads posted to it, and the short sleep
            // gives those threads time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // On timeout this fails the test instead of returning quietly.
        assertTrue(condition.call());
    }

    /** The colour a view draws at its centre. */
    static int centre(View view) {
        // The view must already be laid out, since createBitmap throws on a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
