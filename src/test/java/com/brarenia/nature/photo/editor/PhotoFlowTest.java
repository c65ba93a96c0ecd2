/*
 * Robolectric tests of the pick, crop and frame steps, drawn with native graphics. pick taps the
 * gallery button and checks that a chooser for image content goes out with the cropper library's
 * request code. It then answers the chooser with the given Uri and returns whatever StartActivity
 * starts next for a result. The tests check three paths: a readable photo is cropped square, its
 * Uri is stored under "resulturi" and FrameActivity opens; a photo on external storage leads to a
 * permission request instead of a crop; FrameActivity frames the stored photo and hands a square
 * bitmap to Global.
 */
package com.brarenia.nature.photo.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFlowTest {

    /** Writes a photo of one colour, as a gallery would hold it. */
    private static Uri photo(int width, int height, int color) throws Exception {
        // Each call writes the same file, so a later call replaces the earlier photo. PNG is
        // lossless, so the colour reads back exactly.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    private static ShadowActivity.IntentForResult pick(StartActivity activity, Uri picked) {
        activity.findViewById(R.id.galery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, chooser.requestCode);
        Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        // receiveResult delivers the answer to StartActivity's onActivityResult as though the
        // chooser had returned the picked Uri.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void pickedPhotoIsCroppedSquareStoredAndFramed() throws Exception {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        ShadowActivity.IntentForResult crop = pick(activity, photo(60, 40, Color.RED));
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);

        // Creating the cropper with StartActivity's intent is enough for it to set RESULT_OK and a
        // result intent.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent cropped = shadowOf(cropper).getResultIntent();
        Bitmap square = BitmapFactory.decodeFile(cropped.getData().getPath());
        // Here a 60 by 40 photo gives a 40 by 40 crop, with the square taking the 40-pixel shorter
        // side.
        assertEquals(40, square.getWidth());
        assertEquals(40, square.getHeight());

        // Passing the cropper's result back is what makes StartActivity store the Uri and move on.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        assertEquals(cropped.getDataString(), PreferenceUtil.getData(activity).getString("resulturi", null));
        assertEquals(FrameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPhotoThatNeedsTheStoragePermissionAsksForItInsteadOfCropping() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // The picked file lies on external storage and does not exist, and StartActivity answers
        // it with a permission request.
        ShadowActivity.IntentForResult next = pick(activity, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "DCIM/unreadable.jpg")));
        assertNotEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, next.requestCode);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
    }

    @Test
    public void frameShowsThePhotoInTheChosenFrameAndHandsItOn() throws Exception {
        // The Uri must be stored before the activity is set up, because onCreate reads it. apply
        // updates the in-memory preferences at once.
        PreferenceUtil.putData(RuntimeEnvironment.getApplication()).putString("resulturi", photo(50, 50, Color.RED).toString()).apply();
        FrameActivity activity = Robolectric.setupActivity(FrameActivity.class);
        ImageView photo = activity.findViewById(R.id.frame_iv);
        assertNotNull(photo.getDrawable());

        activity.findViewById(R.id.frame2).performClick();
        activity.findViewById(R.id.frame_next).performClick();
        Bitmap framed = ((Global) activity.getApplication()).getfinalImage();
        assertEquals(framed.getWidth(), framed.getHeight());
        assertEquals(Color.RED, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));
        // A pixel one in from the left edge belongs to the frame drawn over the photo, not to the
        // red photo.
        assertEquals(0xFFC9A227, framed.getPixel(1, framed.getHeight() / 2));
        assertEquals(EffectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
