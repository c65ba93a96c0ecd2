package com.brarenia.nature.photo.editor;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * The application: holds the picture being edited as it passes from screen to screen.
 */
public class Global extends Application {

    /**
     * The picture is null until FrameActivity stores one, and each set replaces the one before it.
     */
    private Bitmap finalImage;

    public Bitmap getfinalImage() {
        return finalImage;
    }

    public void setfinalImage(Bitmap finalImage) {
        this.finalImage = finalImage;
    }
}
