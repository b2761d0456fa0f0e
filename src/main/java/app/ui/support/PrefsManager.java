/*
 * Keeps the app's saved lists and a date string in one private SharedPreferences file. Ring,
 * prayer and favorite lists are stored as JSON arrays written by Gson, each under its own key, and
 * the ring and favorite readers turn them back into fresh ArrayLists. The SharedPreferences object
 * is held in a static field and opened once, so every instance and every method share it whatever
 * Context is passed later. getStoragePath separately makes sure a folder named after the app
 * exists under internal storage.
 */
package app.ui.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.R;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingDataVo;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingImageVO;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrefsManager {

    /**
     * Set by the first context that reaches getPreferences or the constructor; contexts passed
     * later are ignored.
     */
    public static SharedPreferences preferences;

    public static PrefsManager instance;

    public PrefsManager(Context context) {
        if (preferences == null) {
            preferences = getPreferences(context);
        }
    }


    /**
     * Synchronized so that two threads cannot each create an instance; later calls return the
     * first instance regardless of the context they pass.
     */
    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null)
            instance = new PrefsManager(context);

        return instance;
    }

    public static String getStoragePath(Context context) {
        // Builds the path from the app's internal files directory plus the app_name string
        // resource, giving <filesDir>/<app name>.
        String path = context.getFilesDir() + File.separator + context.getResources().getString(R.string.app_name);
        File ringSongs = new File(path);
        if (!ringSongs.exists()) {
            // mkdirs also creates any missing parent folders, and the path string is returned
            // whether or not the folder existed before.
            ringSongs.mkdirs();
        }
        return path;
    }

    public static synchronized SharedPreferences getPreferences(Context context) {
        if (preferences == null)
            preferences = context.getSharedPreferences("fsimplifiedcodingsharedprefretrofit", Context.MODE_PRIVATE);
        return preferences;
    }

    public void saveRings(Context context,List<RingDataVo.Datum> datumList) {

        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new list.
        getPreferences(context).edit().putString("Product_Ring", new Gson().toJson(datumList)).apply();

    }

    /**
     * Returns an empty string when no date has been stored.
     */
    public String getDate(Context context) {
        if (getPreferences(context).contains("date")) {
            return getPreferences(context).getString("date", "");
        }
        return "";
    }

    public void savePrayers(Context context,List<RingImageVO.Datum> datumList) {

        getPreferences(context).edit().putString("Product_Pray", new Gson().toJson(datumList)).apply();

    }
    /**
     * Returns null when nothing has been saved yet; otherwise it copies the fixed-size list from
     * Arrays.asList into a new ArrayList, so callers may add or remove items.
     */
    public ArrayList<RingDataVo.Datum> getRings(Context context) {
        if (getPreferences(context).contains("Product_Ring")) {
            String products = getPreferences(context).getString("Product_Ring", null);
            List<RingDataVo.Datum> c = Arrays.asList(new Gson().fromJson(products, RingDataVo.Datum[].class));
            ArrayList<RingDataVo.Datum> mList = new ArrayList<RingDataVo.Datum>(c);
            return mList;
        }
        return null;
    }

    /**
     * Decodes the same way as getRings, reading the list that saveFavorites writes.
     */
    public ArrayList<RingDataVo.Datum> getFavorites(Context context) {
        if (getPreferences(context).contains("Product_Favorite")) {
            String products = getPreferences(context).getString("Product_Favorite", null);
            List<RingDataVo.Datum> c = Arrays.asList(new Gson().fromJson(products, RingDataVo.Datum[].class));
            ArrayList<RingDataVo.Datum> mList = new ArrayList<RingDataVo.Datum>(c);
            return mList;
        }
        return null;
    }

    public final void saveFavorites(Context context,List<RingDataVo.Datum> datumList) {

        getPreferences(context).edit().putString("Product_Favorite", new Gson().toJson(datumList)).apply();

    }

    public void saveDate(Context context,String date) {
        getPreferences(context).edit().putString("date", date).apply();

    }

    /**
     * Writes the same date key as saveDate, so either method overwrites the value the other
     * stored.
     */
    public void saveDate2(Context context,String date) {
        getPreferences(context).edit().putString("date", date).apply();
    }

}
