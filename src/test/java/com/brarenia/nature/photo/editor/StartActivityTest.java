/*
 * Robolectric tests of StartActivity's own behaviour: the permission request on start and its
 * answer, the like button, the top menu with its privacy dialog, and the exit popup shown on back.
 * The tests call onRequestPermissionsResult and the menu listener directly, using request code 100
 * and items read from the shown popup.
 */
package com.brarenia.nature.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * The five permissions StartActivity asks for. Granting all of them before start means no
     * request is made.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE};

    @Test
    public void startAsksForPermissionsAndOnlyADenialOfTheFirstToasts() {
        // Setting up the activity triggers the permission request, since none are granted by
        // default here.
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        assertTrue(activity.getApplication() instanceof Global);
        // icon16 has an animation set by the time setup finishes.
        assertNotNull(activity.findViewById(R.id.icon16).getAnimation());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(5, asked.length);

        // -1 is PackageManager.PERMISSION_DENIED. Here only the first permission, the storage
        // read, is granted, and denials of the rest give no toast.
        int[] results = {PackageManager.PERMISSION_GRANTED, -1, -1, -1, -1};
        activity.onRequestPermissionsResult(100, asked, results);
        assertNull(ShadowToast.getLatestToast());
        // Only the first result changes, yet now a toast appears.
        results[0] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(100, asked, results);
        assertEquals("No Permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithAllPermissionsGrantedAsksNothing() {
        // The permissions are granted before setup so that the check in onCreate already finds all
        // five.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void likeOpensTheFacebookLink() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        activity.findViewById(R.id.like_btn).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(activity.getString(R.string.fblink), opened.getDataString());
    }

    @Test
    public void menuOpensMoreAppsRatingAndThePrivacyPolicy() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        activity.findViewById(R.id.startmenu_btn1).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // The three items are more apps, rate and privacy policy.
        assertEquals(3, menu.size());
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        // item1 searches the store for the publisher's apps.
        listener.onMenuItemClick(menu.findItem(R.id.item1));
        assertEquals("market://search?q=pub:Example+Studio",
                shadowOf(activity).getNextStartedActivity().getDataString());
        listener.onMenuItemClick(menu.findItem(R.id.item2));
        // item2 opens the app's own store page from strUriApp00.
        assertEquals("market://" + activity.getString(R.string.strUriApp00), shadowOf(activity).getNextStartedActivity().getDataString());

        listener.onMenuItemClick(menu.findItem(R.id.item3));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(((TextView) privacy.findViewById(R.id.textprivancy2)).getText().toString().startsWith("Privacy Policy"));
        // cancel closes the privacy dialog.
        privacy.findViewById(R.id.cancel).performClick();
        assertFalse(privacy.isShowing());
    }

    @Test
    public void backShowsTheExitPopupWhoseNoStaysAndYesLeaves() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // Back does not finish at once but first shows the exit popup.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exit_no).performClick();
        assertFalse(exit.isShowing());
        // No closes the dialog and keeps the activity.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exit_yes).performClick();
        assertFalse(exit.isShowing());
        // Yes dismisses the dialog and calls finish.
        assertTrue(activity.isFinishing());
    }
}
