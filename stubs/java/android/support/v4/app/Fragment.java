// Stand-in for the Android support library's Fragment: Glide 3.7.0 names it and needs it to load.
package android.support.v4.app;

public class Fragment {
}
