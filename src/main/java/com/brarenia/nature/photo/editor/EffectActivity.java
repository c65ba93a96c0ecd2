/*
 * Shows the image held by the application-wide Global object in a square editing area. The user
 * taps one of sixteen thumbnails to run the matching Effects method on it. onCreate starts loading
 * an interstitial ad, looks up the thumbnails, registers this activity as their click listener and
 * passes each thumbnail to its Effects method before loading the main image. On save, the editing
 * area is captured as drawn, written as a JPEG to a folder on external storage, registered with
 * MediaStore and stored back into Global before ShareActivity starts. The ad is shown after a save
 * only if it has finished loading by then.
 */
package com.brarenia.nature.photo.editor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brarenia.nature.photo.editor.view.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EffectActivity extends AppCompatActivity implements View.OnClickListener {

    AdRequest adRequest;
    /**
     * Set by each successful save to the capture scaled to the editing area's laid-out width and
     * height; this is the bitmap compressed into the JPEG.
     */
    Bitmap final_bitmap;
    RelativeLayout effect_relative;
    LinearLayout effect_linearlayout;
    HorizontalScrollView effect_scroll;
    ImageView effect_1, effect_2, effect_3, effect_4, effect_5, effect_6, effect_7, effect_8, effect_9, effect_11, effect_13;
    ImageView effect_16, effect_17, effect_18, effect_19, effect_20;
    /**
     * img is the large preview whose starting bitmap comes from Global and which effect taps pass
     * to Effects; back only finishes the activity, and save runs the export.
     */
    ImageView img, back, save;
    public Effects effects;
    /**
     * The Application object cast to Global; its image is read once at start and overwritten on
     * each successful save.
     */
    Global mGlobal;
    private InterstitialAd mInterstitialAd;
    private StickerView mCurrentView;
    boolean inEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_effect);

        // The ad is requested once here, so it may be ready by save time; nothing in this class
        // requests it again after it is shown.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);

        // The listener does nothing on load; readiness is checked with isLoaded when the user
        // saves instead.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });

        mGlobal = (Global) getApplication();
        effects = new Effects();
        // Order matters: init_effect_imageview fills the thumbnail fields that effect_imageview
        // then passes to Effects, so swapping the calls would hand null views to every Effects
        // method.
        init_effect_imageview();
        effect_imageview();
        save = findViewById(R.id.save_iv);
        back = findViewById(R.id.efect_back);
        img = findViewById(R.id.effect_iv);
        effect_relative = findViewById(R.id.effect_relative);
        // Global must hold an image before this activity starts; taps pass this view to Effects,
        // and Global changes only when a save writes the capture back.
        img.setImageBitmap(mGlobal.getfinalImage());


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Make the editing area square, sized by its width
        effect_relative.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when getWidth is no longer 0; passing the width
                // twice makes the height equal it, for example 1080 wide becomes 1080 by 1080.
                int width = effect_relative.getWidth();
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width, width);

                effect_relative.setLayoutParams(parms);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurrentView is only touched when inEdit is true; nothing in this class sets it,
                // so by default this branch is skipped.
                if (inEdit) {
                    inEdit = false;
                    mCurrentView.setInEdit(false);
                }

                // The folder is created only when absent, then made readable, writable and
                // executable and scanned so media apps see it; an existing folder skips all of
                // this.
                File mainFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "NaturePhotoEditor");
                if (!mainFolder.exists() && !mainFolder.isDirectory()) {
                    mainFolder.mkdirs();
                    mainFolder.setExecutable(true);
                    mainFolder.setReadable(true);
                    mainFolder.setWritable(true);
                    MediaScannerConnection.scanFile(EffectActivity.this.getApplicationContext(),
                            new String[]{mainFolder.toString()}
                            , null, null);
                }

                // The name has the time to the second, so saves within the same second collide.
                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss");

                // The name is the fixed prefix, an underscore, a 14-digit
                // day-month-year-hour-minute-second stamp and .jpg, placed in the same folder as
                // mainFolder.
                final File path = new File(Environment.getExternalStorageDirectory() + "/NaturePhotoEditor"
                        , "NaturePhotoEditor"
                        + "_" + sdf.format(Calendar.getInstance().getTime()) + ".jpg");

                // A failed write is told and ends the save, before the MediaStore insert and the
                // ShareActivity launch below.
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(path);
                    // Invalidating marks the view dirty before the cache is built, so the capture
                    // shows the latest effect on img and covers the whole square area.
                    effect_relative.invalidate();
                    effect_relative.buildDrawingCache();
                    Bitmap bitmap = effect_relative.getDrawingCache();
                    // Global gets a copy scaled to the measured size, while the file below uses
                    // the laid-out width and height; this replaces the image Global held before.
                    mGlobal.setfinalImage(Bitmap.createScaledBitmap(bitmap, effect_relative.getMeasuredWidth(), effect_relative.getMeasuredHeight(), true));

                    final_bitmap = Bitmap.createScaledBitmap(bitmap, effect_relative.getWidth(), effect_relative.getHeight(), true);
                    // Quality 100 is the JPEG maximum, trading file size for the least compression
                    // loss.
                    final_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not saved", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not saved", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The title and description re-read the clock and can differ by a second from the
                // file name.
                ContentValues image = new ContentValues();
                image.put(MediaStore.Images.Media.TITLE, "NaturePhotoEditor"
                        + sdf.format(Calendar.getInstance().getTime()));
                image.put(MediaStore.Images.Media.DESCRIPTION, "NaturePhotoEditor"
                        + sdf.format(Calendar.getInstance().getTime()));
                image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                // The bucket id is the hash of the lower-cased folder path, so all saves share one
                // gallery album.
                image.put(MediaStore.Images.ImageColumns.BUCKET_ID, mainFolder.toString().toLowerCase(Locale.US).
                        hashCode());
                image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, mainFolder.getName().
                        toLowerCase(Locale.US));
                // "_data" is the file-path column, so the new row points at the JPEG already
                // written rather than asking the provider to create a file.
                image.put("_data", path.getAbsolutePath());

                ContentResolver cr = getApplicationContext().getContentResolver();
                cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

                Toast.makeText(getApplicationContext(), "File Saved", Toast.LENGTH_SHORT).show();

                // The intent carries no extras; the saved image reaches other code only through
                // Global and the file on disk.
                Intent myIntent = new Intent(EffectActivity.this, ShareActivity.class);
                startActivity(myIntent);

                // The ad shows only if the load started in onCreate has finished; otherwise the
                // miss is logged, the save still counts as done, and there is no retry.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
    }

    /**
     * Each thumbnail goes to the Effects method with its own number, the same one onClick later
     * runs on img, so a thumbnail gets the treatment its tap gives the main image.
     */
    private void effect_imageview() {
        effects.applyEffect1(effect_1);
        effects.applyEffect2(effect_2);
        effects.applyEffect3(effect_3);
        effects.applyEffect4(effect_4);
        effects.applyEffect5(effect_5);
        effects.applyEffect6(effect_6);
        effects.applyEffect7(effect_7);
        effects.applyEffect8(effect_8);
        effects.applyEffect9(effect_9);
        effects.applyEffect11(effect_11);
        effects.applyEffect13(effect_13);
        effects.applyEffect16(effect_16);
        effects.applyEffect17(effect_17);
        effects.applyEffect18(effect_18);
        effects.applyEffect19(effect_19);
        effects.applyEffect20(effect_20);
    }

    /**
     * Makes the effect strip visible, binds the sixteen thumbnail fields and makes this activity
     * their shared click listener; numbers 10, 12, 14 and 15 have no view here.
     */
    private void init_effect_imageview() {
        effect_scroll = findViewById(R.id.lin_font1);
        effect_scroll.setVisibility(View.VISIBLE);
        effect_linearlayout = findViewById(R.id.effect_linearlayout1);
        effect_linearlayout.setVisibility(View.VISIBLE);

        effect_1 = findViewById(R.id.effect1);
        effect_2 = findViewById(R.id.effect2);
        effect_3 = findViewById(R.id.effect3);
        effect_4 = findViewById(R.id.effect4);
        effect_5 = findViewById(R.id.effect5);
        effect_6 = findViewById(R.id.effect6);
        effect_7 = findViewById(R.id.effect7);
        effect_8 = findViewById(R.id.effect8);
        effect_9 = findViewById(R.id.effect9);
        effect_11 = findViewById(R.id.effect11);
        effect_13 = findViewById(R.id.effect13);
        effect_16 = findViewById(R.id.effect16);
        effect_17 = findViewById(R.id.effect17);
        effect_18 = findViewById(R.id.effect18);
        effect_19 = findViewById(R.id.effect19);
        effect_20 = findViewById(R.id.effect20);

        effect_1.setOnClickListener(this);
        effect_2.setOnClickListener(this);
        effect_3.setOnClickListener(this);
        effect_4.setOnClickListener(this);
        effect_5.setOnClickListener(this);
        effect_6.setOnClickListener(this);
        effect_7.setOnClickListener(this);
        effect_8.setOnClickListener(this);
        effect_9.setOnClickListener(this);
        effect_11.setOnClickListener(this);
        effect_13.setOnClickListener(this);
        effect_16.setOnClickListener(this);
        effect_17.setOnClickListener(this);
        effect_18.setOnClickListener(this);
        effect_19.setOnClickListener(this);
        effect_20.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the sixteen thumbnails route here, because back and save have their own listeners;
        // each id runs its numbered Effects method on img, and any other id does nothing.
        switch (v.getId()) {
            case R.id.effect1:
                effects.applyEffect1(img);
                break;
            case R.id.effect2:
                effects.applyEffect2(img);
                break;
            case R.id.effect3:
                effects.applyEffect3(img);
                break;
            case R.id.effect4:
                effects.applyEffect4(img);
                break;
            case R.id.effect5:
                effects.applyEffect5(img);
                break;
            case R.id.effect6:
                effects.applyEffect6(img);
                break;
            case R.id.effect7:
                effects.applyEffect7(img);
                break;
            case R.id.effect8:
                effects.applyEffect8(img);
                break;
            case R.id.effect9:
                effects.applyEffect9(img);
                break;
            case R.id.effect11:
                effects.applyEffect11(img);
                break;
            case R.id.effect13:
                effects.applyEffect13(img);
                break;
            case R.id.effect16:
                effects.applyEffect16(img);
                break;
            case R.id.effect17:
                effects.applyEffect17(img);
                break;
            case R.id.effect18:
                effects.applyEffect18(img);
                break;
            case R.id.effect19:
                effects.applyEffect19(img);
                break;
            case R.id.effect20:
                effects.applyEffect20(img);
                break;
        }
    }

}
