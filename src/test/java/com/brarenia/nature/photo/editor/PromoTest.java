/*
 * Robolectric tests of the promotion content that StartActivity loads. A PromoServer is started on
 * the port of the app's baseUrl, the activity is set up, and waitFor runs the main looper until
 * Glide's loads or the promo dialog arrive. The tests check that six icons show the served images
 * and open their links, and that the promo dialog shows the served entry and its buttons work.
 * They also check that a link falls back to the web page when only a browser can take it, and that
 * without the server the icons use bundled art and links. After each test the server stops and
 * Glide is torn down.
 */
package com.brarenia.nature.photo.editor;

import static com.brarenia.nature.photo.editor.Helpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoTest {

    private static final int[] ICONS = {R.id.icon11, R.id.icon12, R.id.icon13, R.id.icon14, R.id.icon15, R.id.icon16};
    private HttpServer server;

    @After
    public void stopServerAndGlide() throws Exception {
        // This is null when the test ran without a server.
        if (server != null) {
            server.stop(0);
        }
        // Glide keeps its engine in a static across tests: a load still running when the main
        // looper is reset would never finish, and later loads of the same image would wait on it.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // tearDown is not public, so it is reached by reflection and invoked as a static method.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    private StartActivity startWithServer() throws Exception {
        // The server has to listen on the port from baseUrl before setupActivity, since the
        // activity's requests go there once it is set up.
        server = PromoServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.baseUrl)).getPort());
        return Robolectric.setupActivity(StartActivity.class);
    }

    /**
     * Reads the loaded bitmap itself rather than the drawn view, so the view's size and scaling do
     * not matter.
     */
    private static int centre(ImageView icon) {
        Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Only a browser takes links: the market:// attempt fails and the web page opens. */
    private static Intent onlyABrowserTakes(String link) {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registering the browser for this exact intent makes only this https address resolve,
        // while a market: link finds no match.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        return web;
    }

    @Test
    public void listingGivesTheIconsTheirServedImagesAndLinks() throws Exception {
        final StartActivity activity = startWithServer();
        // Expected colours, in the same order as ICONS.
        int[] served = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFF00ACC1, 0xFF8E24AA, 0xFFFDD835};
        for (int i = 0; i < ICONS.length; i++) {
            final ImageView icon = activity.findViewById(ICONS[i]);
            // Glide loads off the main thread, so until a BitmapDrawable arrives the icon holds
            // something else or nothing.
            waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
            assertEquals(served[i], centre(icon));
        }
        activity.findViewById(R.id.icon13).performClick();
        assertEquals("market://details?id=com.example.promo.three",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void promoShowsTheServedEntryAndOkOpensItsLink() throws Exception {
        startWithServer();
        // The dialog comes after the listing loads, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog promo = ShadowDialog.getLatestDialog();
        assertEquals("Example Camera", ((TextView) promo.findViewById(R.id.ads_title)).getText().toString());
        assertEquals("Take sharper photos in any light.", ((TextView) promo.findViewById(R.id.ads_desc)).getText().toString());
        final ImageView image = promo.findViewById(R.id.full_image);
        waitFor(() -> image.getDrawable() != null);

        promo.findViewById(R.id.ok_btn).performClick();
        assertFalse(promo.isShowing());
        // The link is started through the application, so the application's shadow records it, not
        // the activity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.camera", opened.getDataString());
    }

    @Test
    public void promoOkWithoutAStoreOpensTheWebPage() throws Exception {
        Intent web = onlyABrowserTakes("https://play.google.com/store/apps/details?id=com.example.camera");
        startWithServer();
        // From here on, starting an intent that no activity resolves throws, and that is what
        // makes the market link fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertEquals(web.getDataString(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void promoCloseDismisses() throws Exception {
        startWithServer();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.ad_btn_close1).performClick();
        assertFalse(promo.isShowing());
    }

    @Test
    public void withoutTheServerIconsShowBundledArtAndOpenBundledLinksInTheBrowser() throws Exception {
        Intent web = onlyABrowserTakes("https://play.google.com/store/apps/" + RuntimeEnvironment.getApplication().getString(R.string.shader));
        // No server is started, so the load of served content fails and bundled content is used.
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        final ImageView icon = activity.findViewById(R.id.icon14);
        waitFor(() -> icon.getDrawable() != null);
        assertEquals(0xFF3949AB, centre(icon));
        icon.performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
