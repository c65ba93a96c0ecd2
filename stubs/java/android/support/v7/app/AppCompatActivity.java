// Stand-in for the Android support library's AppCompatActivity, which no registry serves:
// the screens use only the framework Activity's own members.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
