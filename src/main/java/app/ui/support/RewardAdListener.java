/*
 * Links a progress dialog, an ad object and a CallbackMarker through the callbacks of
 * d.g.b.a.a.t.c_2. Both a(int) and A() dismiss the dialog, and A() also calls ad.b() only when
 * ad.a() returns true. e() is the only callback that reaches the handler, after first calling ad.a
 * with a null Context, and the remaining callbacks do nothing.
 */
package app.ui.support;

import android.app.ProgressDialog;
import android.content.Context;

import d.g.b.a.f.a.af;

public final class RewardAdListener implements d.g.b.a.a.t.c_2 {

    public final ProgressDialog dialog;
    public final d.g.b.a.a.t.b_2 ad;
    public final CallbackMarker handler;

    public RewardAdListener(final ProgressDialog dialog,
                            final d.g.b.a.a.t.b_2 ad,
                            final CallbackMarker handler) {
        this.dialog = dialog;
        this.ad = ad;
        this.handler = handler;
    }

    @Override
    public void a(final int errorCode) {
        dialog.dismiss();
    }

    @Override public void e() {
        ad.a((Context) null);
        // Hand control back to the activity that requested the ad.
        handler.onSuccess();
    }

    @Override
    public void A() {
        dialog.dismiss();
        if (ad.a()) {
            ad.b();
        }
    }

    @Override
    public void d() {
    }

    @Override
    public void w() {
    }

    @Override
    public void x() {
    }

    @Override
    public void u() {
    }

    @Override
    public void a(af rewardItem) {
    }

}
