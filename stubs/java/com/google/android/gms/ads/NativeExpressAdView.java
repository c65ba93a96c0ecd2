// Stand-in for Google's ads SDK: only named as a field's type, never created.
package com.google.android.gms.ads;

public class NativeExpressAdView {
}
