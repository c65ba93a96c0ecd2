package com.brarenia.nature.photo.editor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, where the cropped image's URI is kept as "resulturi".
 */
public class PreferenceUtil {

    /**
     * Changing this name opens a different preferences file, and any stored "resulturi" is lost.
     */
    private static final String PREFERENCES = "nature_photo_editor";

    public static SharedPreferences getData(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, and nothing is stored until the caller commits or applies
     * it.
     */
    public static SharedPreferences.Editor putData(Context context) {
        return getData(context).edit();
    }
}
