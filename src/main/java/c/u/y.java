package c.u;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.R;

import app.ui.support.BackToMainListener;
import app.ui.support.NoOpAdCallback;
import app.ui.support.ProgressCallback;

import d.g.b.a.a.e_2;
import d.g.b.a.a.f_2;
import d.g.b.a.a.h_2;
import d.g.b.a.f.a.e42;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: connection, dates, folders, dialogs and ads.
 */
public final class y {

    public static final String TAG = "y";

    /** Whether a network connection is up. */
    public static boolean a(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The no-connection dialog; its button returns to the launcher. */
    public static void e(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No internet connection")
                .setMessage("Please check your internet connection")
                .setCancelable(false)
                .setPositiveButton("OK", new BackToMainListener(activity))
                .show();
    }

    /** Today's date, as stored with the ring list. */
    public static String c() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    /** The folder, visible to the user, that downloads are saved in. */
    public static String a(Activity activity) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + activity.getString(R.string.app_name);
    }

    /** Shows a dialog's content with a short fade. */
    public static void a(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
    }

    /** The screen's banner ad. */
    public static void b(Activity activity) {
        c(activity);
    }

    /** The screen's banner ad, at the foot of the screen; its failures are ignored. */
    public static void c(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.adview);
        f_2 banner = new f_2(activity);
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density));
        banner.a(new NoOpAdCallback());
        banner.a(a());
    }

    /** An interstitial ad, shown once loaded; a progress dialog covers the wait. */
    public static void d(Activity activity) {
        ProgressDialog dialog = ProgressDialog.show(activity, "Ad Loading...", "", false, false);
        h_2 interstitial = new h_2(activity);
        interstitial.a.a(new ProgressCallback(dialog, interstitial));
        interstitial.a.a(a().a);
    }

    /** Initialises the ad service. */
    public static void a(Context context, String appId) {
        e42.a().a(context, appId);
    }

    /** A new ad request. */
    public static e_2 a() {
        return new e_2();
    }

    /** checkNotNull. */
    public static <T> T a(T object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }

    public static void c(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void d(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
