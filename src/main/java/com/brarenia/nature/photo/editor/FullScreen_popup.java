/*
 * Shows a cancelable, title-less promotion dialog with a transparent window background, filled
 * from the given title, description and icon URL. Tapping ok opens hurryLink in a store app, or on
 * the store's web page if none handles it, then closes the dialog; the close icon only dismisses
 * it.
 */
package com.brarenia.nature.photo.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FullScreen_popup {

    public void showDialog(final Activity activity, final String hurryIcon, final String hurryLink, String hurry_desc, String hurryTitle) {

        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        dialog.setContentView(R.layout.fullscreen_adpopup);

        // set the custom dialog components - text, image and button
        final ImageView fullimage = dialog.findViewById(R.id.full_image);
        ImageView ok_btn1 = dialog.findViewById(R.id.ok_btn);
        ImageView ads_close = dialog.findViewById(R.id.ad_btn_close1);
        TextView ads_title = dialog.findViewById(R.id.ads_title);
        TextView ads_desc = dialog.findViewById(R.id.ads_desc);
        ads_desc.setText(hurry_desc);
        ads_title.setText(hurryTitle);
        // Glide loads the icon from the hurryIcon string; thumbnail(0.5f) shows a half-resolution
        // version first, and DiskCacheStrategy.ALL caches both the source and the resized result
        // for later dialogs.
        Glide.with(activity).load(hurryIcon).fitCenter().thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(fullimage);
        ok_btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + hurryLink));
                    activity.startActivity(intentPlayStore);
                } catch (ActivityNotFoundException anfe) {
                    Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + hurryLink));
                    activity.startActivity(intentWebPlayStore);
                }
                // Runs after either launch, so the dialog closes whether the store app or the web
                // page opened.
                dialog.dismiss();
            }
        });
        ads_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
