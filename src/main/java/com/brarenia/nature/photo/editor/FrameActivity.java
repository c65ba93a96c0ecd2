/*
 * Shows the cropped photo, read back through the URI kept under "resulturi", under a frame overlay
 * that the user picks from three thumbnails. After the first layout pass the frame container is
 * made square. On next, the container's drawing cache, which holds photo and overlay together, is
 * scaled into a bitmap that goes into Global before EffectActivity starts. The back button only
 * finishes this screen.
 */
package com.brarenia.nature.photo.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Screen that puts the cropped photo in a frame, then hands the framed picture on to
 * EffectActivity through the application's Global.
 */
public class FrameActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout frame_relative;
    ImageView frame_1, frame_2, frame_3;
    ImageView img, frame_border, back, next;
    Global mGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why the title and
        // fullscreen setup come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frame);

        mGlobal = (Global) getApplication();
        back = findViewById(R.id.frame_back);
        next = findViewById(R.id.frame_next);
        img = findViewById(R.id.frame_iv);
        frame_border = findViewById(R.id.frame_border);
        frame_relative = findViewById(R.id.frame_relative);
        frame_1 = findViewById(R.id.frame1);
        frame_2 = findViewById(R.id.frame2);
        frame_3 = findViewById(R.id.frame3);
        // The three frame thumbnails share this activity's onClick, while back and next get their
        // own listeners below.
        frame_1.setOnClickListener(this);
        frame_2.setOnClickListener(this);
        frame_3.setOnClickListener(this);

        // The cropped photo comes back from the URI that StartActivity stored after the crop.
        img.setImageURI(Uri.parse(PreferenceUtil.getData(this).getString("resulturi", "")));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Make the framed area square, sized by its width
        frame_relative.post(new Runnable() {
            @Override
            public void run() {
                // post runs after the view has been laid out, so getWidth returns the real width
                // rather than 0. That same width is then used as the height.
                int width = frame_relative.getWidth();
                frame_relative.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache holds the photo with its frame drawn over it.
                frame_relative.buildDrawingCache();
                Bitmap bitmap = frame_relative.getDrawingCache();
                // The bitmap is scaled to the container's measured size, which after the square
                // layout has equal sides, as PhotoFlowTest checks.
                mGlobal.setfinalImage(Bitmap.createScaledBitmap(bitmap, frame_relative.getMeasuredWidth(), frame_relative.getMeasuredHeight(), true));
                frame_relative.destroyDrawingCache();

                Intent intent = new Intent(FrameActivity.this, EffectActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // An id not listed here leaves the current frame as it is.
        switch (v.getId()) {
            case R.id.frame1:
                frame_border.setImageResource(R.drawable.frame1);
                break;
            case R.id.frame2:
                frame_border.setImageResource(R.drawable.frame2);
                break;
            case R.id.frame3:
                frame_border.setImageResource(R.drawable.frame3);
                break;
        }
    }
}
