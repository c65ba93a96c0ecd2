/*
 * Robolectric tests of EffectActivity and ShareActivity that draw with native graphics, so colour
 * filters change real pixels. Each test starts with a 100 by 100 orange bitmap in Global, which
 * EffectActivity shows and filters. The tests check that every thumbnail shows a distinct effect
 * and that a tap filters the preview. They also check that save writes a square JPEG under
 * NaturePhotoEditor, records it in MediaStore, toasts, puts the filtered picture back in Global
 * and opens ShareActivity. A failed write must do none of that after its toast, and share must
 * send the picture.
 */
package com.brarenia.nature.photo.editor;

import static com.brarenia.nature.photo.editor.Helpers.centre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectShareTest {

    /**
     * Every channel differs, so each effect gives a different colour; the negative of this orange
     * is (55, 135, 195).
     */
    private static final int ORANGE = Color.rgb(200, 120, 60);
    /**
     * The sixteen thumbnail ids, one for each public effect in Effects. The set of centre colours
     * must reach the same size, which means no two thumbnails match.
     */
    private static final int[] THUMBNAILS = {R.id.effect1, R.id.effect2, R.id.effect3, R.id.effect4, R.id.effect5, R.id.effect6, R.id.effect7,
            R.id.effect8, R.id.effect9, R.id.effect11, R.id.effect13, R.id.effect16, R.id.effect17, R.id.effect18, R.id.effect19, R.id.effect20};
    private Global global;

    @Before
    public void putAPictureInGlobal() {
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(ORANGE);
        global = (Global) RuntimeEnvironment.getApplication();
        global.setfinalImage(picture);
    }

    @Test
    public void eachThumbnailShowsItsOwnEffectAndATapPutsItOnThePreview() {
        EffectActivity activity = Robolectric.setupActivity(EffectActivity.class);
        Set<Integer> colours = new HashSet<>();
        for (int id : THUMBNAILS) {
            colours.add(centre(activity.findViewById(id)));
        }
        assertEquals(THUMBNAILS.length, colours.size());

        View preview = activity.findViewById(R.id.effect_iv);
        // Before any tap, the preview shows the picture unfiltered.
        assertEquals(ORANGE, centre(preview));
        activity.findViewById(R.id.effect1).performClick();
        int grey = centre(preview);
        // Grey means equal red, green and blue, whatever the exact level.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        activity.findViewById(R.id.effect3).performClick();
        // Tapping another effect replaces the grey filter instead of adding to it, giving 255
        // minus (200, 120, 60).
        assertEquals(Color.rgb(55, 135, 195), centre(preview));
    }

    @Test
    public void saveWritesTheFilteredAreaAsAJpegAndOpensShare() {
        EffectActivity activity = Robolectric.setupActivity(EffectActivity.class);
        activity.findViewById(R.id.effect3).performClick();
        activity.findViewById(R.id.save_iv).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "NaturePhotoEditor").listFiles();
        assertEquals(1, saved.length);
        // The name is the prefix, an underscore, fourteen digits and .jpg.
        assertTrue(saved[0].getName().matches("NaturePhotoEditor_\\d{14}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(jpeg.getWidth(), jpeg.getHeight());
        int pixel = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        // JPEG compression can shift colours a little, so each channel may be off by up to 7.
        assertTrue(Math.abs(Color.red(pixel) - 55) < 8 && Math.abs(Color.green(pixel) - 135) < 8 && Math.abs(Color.blue(pixel) - 195) < 8);

        // The _data column of the first insert holds the file's path, which shows the file was
        // recorded in MediaStore.
        assertEquals(saved[0].getAbsolutePath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().get("_data"));
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        // Global now holds the filtered picture, which ShareActivity will show.
        assertEquals(Color.rgb(55, 135, 195), global.getfinalImage().getPixel(10, 10));
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedWriteIsToldAndNeitherRecordedNorShared() throws Exception {
        // A file already holds the folder's name, so the folder cannot be made.
        new File(Environment.getExternalStorageDirectory(), "NaturePhotoEditor").createNewFile();
        EffectActivity activity = Robolectric.setupActivity(EffectActivity.class);
        activity.findViewById(R.id.save_iv).performClick();

        assertEquals("File not saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        // A null here means no screen was started, so nothing was shared.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareShowsThePictureAndSendsItAsAJpeg() {
        ShareActivity activity = Robolectric.setupActivity(ShareActivity.class);
        ImageView shown = activity.findViewById(R.id.share_iv);
        // assertSame shows that the view draws Global's own bitmap object.
        assertSame(global.getfinalImage(), ((BitmapDrawable) shown.getDrawable()).getBitmap());

        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri, as MediaStore insertion gives.
        assertEquals("content", stream.getScheme());
    }
}
