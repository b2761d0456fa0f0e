/*
 * Dialog button handler that closes the dialog and restarts the app at MainActivity.
 */
package app.ui.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity.MainActivity;

public final class BackToMainListener implements DialogInterface.OnClickListener {

    public final Context context;

    public BackToMainListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.cancel();
        final Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK finishes every activity in the existing task, so
        // MainActivity becomes its only entry; NEW_TASK also lets a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
