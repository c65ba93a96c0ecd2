/*
 * Starts PromoServer on the port named in the app's baseUrl string, launches the manifest's
 * launcher activity under Robolectric, waits until the ImageView icon16 holds a drawable, then
 * draws the decor view into a bitmap saved as a PNG. The server is up before the activity starts,
 * and the finally block stops it whether launch or capture succeeds. NATIVE graphics mode is what
 * makes Canvas drawing produce real pixels.
 */
package com.brarenia.nature.photo.editor;

import static com.brarenia.nature.photo.editor.Helpers.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import promo.PromoServer;

/**
 * The start: Robolectric, the app's host here, launches the manifest's launcher activity with the
 * promo stand-in server running, and a screenshot of its window goes to target/start-screen.png.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Only the port of baseUrl is used, since PromoServer always binds the loopback address. A
        // baseUrl with no explicit port gives -1, which the socket address rejects.
        HttpServer server = PromoServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.baseUrl)).getPort());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the activity through create, start, resume and visible, so the window
            // is attached and laid out before its size is read below.
            final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            waitFor(() -> ((ImageView) activity.findViewById(R.id.icon16)).getDrawable() != null);

            View window = activity.getWindow().getDecorView();
            Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(screenshot));
            File file = new File("target/start-screen.png");
            FileOutputStream out = new FileOutputStream(file);
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Launched " + launcher.getName() + " of " + activity.getApplication().getClass().getName()
                    + "; screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }
}
