/*
 * Turns each chosen effect into a 4x5 colour matrix and sets it on an ImageView as a
 * ColorMatrixColorFilter. Each public effect builds its matrix in one of three ways: a literal
 * array through apply(float[]), a per-channel scale through scale, or a saturation level through
 * saturation. All of them end in apply(ImageView, ColorMatrix). The instance keeps no state, so
 * effects can be called in any order and on any view.
 */
package com.brarenia.nature.photo.editor;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for an ImageView: each one replaces the view's colour filter with its own
 * colour matrix, so effects do not stack.
 */
public class Effects {

    private static void apply(ImageView imageView, ColorMatrix matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * The array is read row by row as the red, green, blue and alpha outputs. In each row the
     * first four numbers weight the input R, G, B and A, and the fifth is an offset in 0 to 255
     * units; results are clamped to that range. The array needs twenty entries.
     */
    private static void apply(ImageView imageView, float[] matrix) {
        apply(imageView, new ColorMatrix(matrix));
    }

    /**
     * Alpha keeps a factor of 1. For example, the warmer effect takes a red of 200 to 240 and a
     * blue of 60 to 48.
     */
    private static void scale(ImageView imageView, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1);
        apply(imageView, matrix);
    }

    /**
     * A level of 0 removes all colour, 1 leaves the picture as it is, and values above 1
     * strengthen colours.
     */
    private static void saturation(ImageView imageView, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        apply(imageView, matrix);
    }

    /** Grey. */
    public void applyEffect1(ImageView imageView) {
        saturation(imageView, 0);
    }

    /** Sepia. */
    public void applyEffect2(ImageView imageView) {
        apply(imageView, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Negative. */
    public void applyEffect3(ImageView imageView) {
        // Each channel becomes 255 minus itself, so orange (200, 120, 60) turns into (55, 135,
        // 195).
        apply(imageView, new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }

    /** Warmer. */
    public void applyEffect4(ImageView imageView) {
        scale(imageView, 1.2f, 1f, 0.8f);
    }

    /** Cooler. */
    public void applyEffect5(ImageView imageView) {
        scale(imageView, 0.8f, 1f, 1.2f);
    }

    /** Brighter. */
    public void applyEffect6(ImageView imageView) {
        apply(imageView, new float[]{
                1, 0, 0, 0, 40,
                0, 1, 0, 0, 40,
                0, 0, 1, 0, 40,
                0, 0, 0, 1, 0});
    }

    /** More contrast. */
    public void applyEffect7(ImageView imageView) {
        // Scales each channel by 1.5 about 128: 128 stays 128, 64 drops to 32 and 200 rises to
        // 236.
        apply(imageView, new float[]{
                1.5f, 0, 0, 0, -64,
                0, 1.5f, 0, 0, -64,
                0, 0, 1.5f, 0, -64,
                0, 0, 0, 1, 0});
    }

    /** Vivid colours. */
    public void applyEffect8(ImageView imageView) {
        saturation(imageView, 2);
    }

    /** Faded colours. */
    public void applyEffect9(ImageView imageView) {
        saturation(imageView, 0.4f);
    }

    /** Swapped colours: red takes green's place, green blue's and blue red's. */
    public void applyEffect11(ImageView imageView) {
        // Output red reads input green, green reads blue and blue reads red, so orange (200, 120,
        // 60) comes out as (120, 60, 200).
        apply(imageView, new float[]{
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Darker. */
    public void applyEffect13(ImageView imageView) {
        // A red of 200 becomes 140.
        scale(imageView, 0.7f, 0.7f, 0.7f);
    }

    /** Red tone. */
    public void applyEffect16(ImageView imageView) {
        scale(imageView, 1f, 0.6f, 0.6f);
    }

    /** Green tone. */
    public void applyEffect17(ImageView imageView) {
        scale(imageView, 0.6f, 1f, 0.6f);
    }

    /** Blue tone. */
    public void applyEffect18(ImageView imageView) {
        scale(imageView, 0.6f, 0.6f, 1f);
    }

    /** Polaroid. */
    public void applyEffect19(ImageView imageView) {
        apply(imageView, new float[]{
                1.438f, -0.062f, -0.062f, 0, 0,
                -0.122f, 1.378f, -0.122f, 0, 0,
                -0.016f, -0.016f, 1.483f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Washed out: less contrast, lifted shadows. */
    public void applyEffect20(ImageView imageView) {
        // Black rises to 60 and white 255 falls to 213, which squeezes every channel into 60 to
        // 213.
        apply(imageView, new float[]{
                0.6f, 0, 0, 0, 60,
                0, 0.6f, 0, 0, 60,
                0, 0, 0.6f, 0, 60,
                0, 0, 0, 1, 0});
    }
}
