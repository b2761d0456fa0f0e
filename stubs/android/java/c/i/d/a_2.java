// Adapter over androidx.core.app.ActivityCompat.
package c.i.d;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class a_2 {

    /** requestPermissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
