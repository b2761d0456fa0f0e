/*
 * Closes a progress dialog when d.g.b.a.a.b_2 reports through either of two callbacks: a(int) only
 * dismisses it, while d() dismisses it and then calls interstitial.a.b().
 */
package app.ui.support;

import android.app.ProgressDialog;

public final class ProgressCallback extends d.g.b.a.a.b_2 {

    public final ProgressDialog dialog;
    public final d.g.b.a.a.h_2 interstitial;

    public ProgressCallback(final ProgressDialog dialog,
                            final d.g.b.a.a.h_2 interstitial) {
        this.dialog = dialog;
        this.interstitial = interstitial;
    }

    @Override
    public void a(final int errorCode) {
        dialog.dismiss();
    }

    @Override
    public void d() {
        dialog.dismiss();
        // Shows the interstitial only after the dialog is gone.
        interstitial.a.b();
    }
}
