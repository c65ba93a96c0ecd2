/*
 * Shows the bitmap held in Global. On share, it adds that bitmap to MediaStore and offers the
 * resulting content Uri to other apps through a chooser, while back only finishes the screen.
 * Global must already hold the picture when the screen is created, because it is read in onCreate.
 */
package com.brarenia.nature.photo.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Screen that shows the saved picture from the application's Global and shares it.
 */
public class ShareActivity extends AppCompatActivity {

    ImageView img, back, share;
    Global mGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);

        mGlobal = (Global) getApplication();
        img = findViewById(R.id.share_iv);
        back = findViewById(R.id.share_back);
        share = findViewById(R.id.share_btn);
        img.setImageBitmap(mGlobal.getfinalImage());

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MediaStore gives the picture a content Uri that the receiving app can read.
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), mGlobal.getfinalImage(), "NaturePhotoEditor", null);
                Intent intent = new Intent(Intent.ACTION_SEND);
                // insertImage stores the bitmap as a JPEG, so this type matches the stored data.
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                // The chooser is shown on every tap, even if a default app for sending images is
                // set.
                startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
    }
}
