// Stand-in for the Android Image Cropper: only its guideline modes are named.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
