// Adapter over androidx.core.content.ContextCompat.
package c.i.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
