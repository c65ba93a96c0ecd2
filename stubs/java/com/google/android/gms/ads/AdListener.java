// Stand-in for Google's ads SDK: the stand-in ads never load, so this listener is never called.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
