/*
 * Writes the spinner's chosen index straight into the activity's selectedSpeed, where the timer
 * dialog's button later reads it from speedOptions. Clearing the selection leaves the last index
 * in place.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity.SongActivity;

/**
 * Keeps the slide timer choice of the spinner in SongActivity.selectedSpeed.
 */
public class SongSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final SongActivity activity;

    public SongSpinnerListener(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedSpeed = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
