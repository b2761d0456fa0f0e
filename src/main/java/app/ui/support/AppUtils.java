package app.ui.support;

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
public final class AppUtils {

    public static final String TAG = "AppUtils";

    /** Whether a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The no-connection dialog; its button returns to the launcher. */
    public static void showNoConnectionDialog(Activity activity) {
        // Not cancelable, so back or a tap outside cannot close it; OK is the only way out.
        new AlertDialog.Builder(activity)
                .setTitle("No internet connection")
                .setMessage("Please check your internet connection")
                .setCancelable(false)
                .setPositiveButton("OK", new BackToMainListener(activity))
                .show();
    }

    /** Today's date, as stored with the ring list. */
    public static String today() {
        // Compared with the stored date to fetch once a day, so the format must not change.
        // Locale.US keeps the digits the same on every device.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    /** The folder, visible to the user, that downloads are saved in. */
    public static String getDownloadPath(Activity activity) {
        // Named after app_name, so changing that string moves where downloads are saved.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + activity.getString(R.string.app_name);
    }

    /** Shows a dialog's content with a short fade. */
    public static void fadeIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
    }

    /** The screen's banner ad, at the foot of the screen; its failures are ignored. */
    public static void showBannerAd(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.adview);
        f_2 banner = new f_2(activity);
        // The height is 50dp in pixels; at density 2.0 that is 100 px.
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density));
        banner.a(new NoOpAdCallback());
        banner.a(newAdRequest());
    }

    /** An interstitial ad, shown once loaded; a progress dialog covers the wait. */
    public static void showInterstitialAd(Activity activity) {
        // Not cancelable, so the dialog stays until closed in code; it goes to the callback along
        // with the ad.
        ProgressDialog dialog = ProgressDialog.show(activity, "Ad Loading...", "", false, false);
        h_2 interstitial = new h_2(activity);
        interstitial.a.a(new ProgressCallback(dialog, interstitial));
        interstitial.a.a(newAdRequest().a);
    }

    /** Initialises the ad service. */
    public static void initializeAds(Context context, String appId) {
        e42.a().a(context, appId);
    }

    /** A new ad request. */
    public static e_2 newAdRequest() {
        return new e_2();
    }

    /**
     * The message may be any object and goes through String.valueOf, so a null message gives
     * "null".
     */
    public static <T> T checkNotNull(T object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }

    public static void logError(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void logWarning(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
