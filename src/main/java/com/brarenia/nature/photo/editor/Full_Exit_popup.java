/*
 * Builds a title-less dialog from the exit_popup layout over the given activity and wires its two
 * buttons. Nothing is kept between calls, so each call makes a new dialog.
 */
package com.brarenia.nature.photo.editor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * Asks before leaving: yes finishes the activity, no only closes the dialog.
 */
public class Full_Exit_popup {

    public void showDialog(final Activity activity) {

        final Dialog dialog = new Dialog(activity);
        // Back or a touch outside closes the dialog and leaves the activity running, as no does.
        dialog.setCancelable(true);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        dialog.setContentView(R.layout.exit_popup);

        ImageView yes_btn = dialog.findViewById(R.id.exit_yes);
        ImageView no_btn = dialog.findViewById(R.id.exit_no);
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
