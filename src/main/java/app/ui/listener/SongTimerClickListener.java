package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity.SongActivity;

/**
 * Applies the chosen slide timer, in seconds, as the slider's duration and closes the dialog.
 */
public class SongTimerClickListener implements View.OnClickListener {

    public final SongActivity activity;
    public final Dialog dialog;

    public SongTimerClickListener(SongActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The option is whole seconds as text; "5" gives 5000 ms. Text that is not a number throws
        // NumberFormatException. The static value outlives this activity.
        SongActivity.SLIDE_DURATION = Long.parseLong(activity.speedOptions[activity.selectedSpeed]) * 1000;
        activity.slider.setDuration(SongActivity.SLIDE_DURATION);
        dialog.dismiss();
    }
}
