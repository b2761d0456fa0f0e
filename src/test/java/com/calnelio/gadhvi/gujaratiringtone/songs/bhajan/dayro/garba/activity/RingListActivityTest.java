/*
 * Robolectric checks of the ring list screen. They cover daily fetching and storing of ringtones,
 * the fallbacks when a fetch fails, the favorites list, search, paging with ad slots and a loading
 * row, opening a ring with an ad wait on some taps, and the offline dialog. Most checks compare
 * the flattened row text from shown against the expected order of rows.
 */
package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.R;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingDataVo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.host.Host;
import app.ui.support.AppUtils;
import app.ui.support.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RingListActivityTest extends ScreenTest {

    /**
     * The extra chooses the list: "main" for ringtones, "favorite" for the stored favorites.
     */
    static RingListActivity open(String from) {
        return launch(RingListActivity.class, new Intent().putExtra("fromactivity", from));
    }

    /** The list as shown: ring names, "ad" for an ad slot, "..." for the loading row. */
    static String shown(RingListActivity list) {
        List<String> rows = new ArrayList<>();
        for (Object item : list.mRecyclerViewItems) {
            // Uses the same three-way split as RingListAdapter.getItemViewType: null is the
            // loading row, a ring shows its name, and anything else is an ad.
            rows.add(item == null ? "..." : item instanceof RingDataVo.Datum ? ((RingDataVo.Datum) item).getName() : "ad");
        }
        return String.join(", ", rows);
    }

    /**
     * Builds rings with ids 1, 2, 3 and so on in order, carrying only a name, which is enough to
     * seed the stored lists.
     */
    static List<RingDataVo.Datum> rings(String... names) {
        List<RingDataVo.Datum> rings = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            RingDataVo.Datum ring = new RingDataVo.Datum();
            ring.id = String.valueOf(i + 1);
            ring.name = names[i];
            rings.add(ring);
        }
        return rings;
    }

    static PrefsManager prefs() {
        return PrefsManager.getInstance(app());
    }

    @Test
    public void ringtonesAreFetchedOnceADay() throws Exception {
        RingListActivity list = open("main");
        // The server serves ten rings; the fetch stores them together with today's date.
        waitFor(() -> list.ringList.size() == 10);
        assertEquals("Ringtones", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        assertEquals(AppUtils.today(), prefs().getDate(app()));
        assertEquals(10, prefs().getRings(app()).size());

        // Stored rings dated today are shown as stored, so no second fetch replaces them that day.
        prefs().saveRings(app(), rings("Stored One", "Stored Two"));
        RingListActivity later = open("main");
        assertEquals("Stored One, Stored Two", shown(later));
    }

    @Test
    public void failedFetchShowsStoredRingsOrNoRecords() throws Exception {
        Host.server.stop();
        Host.server = null;
        // An old date forces a fetch, which fails with the server stopped; with nothing stored,
        // the empty view shows.
        prefs().saveDate(app(), "01-01-2000");
        RingListActivity empty = open("main");
        waitFor(() -> empty.emptyView.getVisibility() == View.VISIBLE);

        prefs().saveRings(app(), rings("Stored One"));
        RingListActivity stored = open("main");
        // After the failed fetch the stored rings are shown, and the stored date stays old so the
        // next visit tries again.
        waitFor(() -> shown(stored).equals("Stored One"));
        assertEquals("01-01-2000", prefs().getDate(app()));
    }

    @Test
    public void favoritesShowStoredFavoritesOrNoRecords() {
        RingListActivity none = open("favorite");
        // With no stored favorites, the empty view shows as soon as the screen opens.
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());

        prefs().saveFavorites(app(), rings("Liked One", "Liked Two"));
        RingListActivity list = open("favorite");
        assertEquals("Favorites", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Liked One, Liked Two", shown(list));
    }

    @Test
    public void searchFiltersTheWholeListByName() throws Exception {
        RingListActivity list = open("main");
        waitFor(() -> list.ringList.size() == 10);
        // Matching ignores case, so "GARBA" finds both Garba rings, and ad slots drop out of the
        // results.
        list.searchView.setQuery("GARBA", false);
        idle();
        assertEquals("Garba Beat, Garba Remix", shown(list));
        // An empty query restores the paged list together with its ad slots.
        list.searchView.setQuery("", false);
        idle();
        assertTrue(shown(list).startsWith("Garba Beat, Dayro Night, Morning Bhajan, Dhol Rhythm, ad"));
        // A query with no match shows the empty view.
        list.searchView.setQuery("no such ring", false);
        idle();
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
    }

    @Test
    public void pagesOfFourFollowEachAdAndLoadOnScroll() throws Exception {
        RingListActivity list = open("main");
        // Two pages of four rings load first, each followed by an ad slot, with the loading row
        // last.
        waitFor(() -> shown(list).endsWith("Temple Bell, ad, ..."));
        assertEquals("Garba Beat, Dayro Night, Morning Bhajan, Dhol Rhythm, ad, "
                + "Flute Tune, Evening Aarti, Garba Remix, Temple Bell, ad, ...", shown(list));
        // Each page's ad slot is a separate object, not one shared instance.
        assertNotSame(list.mRecyclerViewItems.get(4), list.mRecyclerViewItems.get(9));
        // Scrolling far down loads the last two of the ten rings and removes the loading row.
        list.recyclerView.scrollBy(0, 10000);
        idle();
        assertTrue(shown(list).endsWith("Temple Bell, ad, Folk Song, Sitar Alarm"));
    }

    @Test
    public void tappingARingOpensItAndEveryThirdShowsAnAdFirst() throws Exception {
        RingListActivity list = open("main");
        waitFor(() -> list.mRecyclerViewItems.size() > 5);
        // Position 1 is the second ring, id "2"; this first tap opens it at once, with no ad wait
        // dialog.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("ringid"));
        assertEquals(1, intent.getIntExtra("pos", -1));
        assertEquals("main", intent.getStringExtra("fromactivity"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // This tap on the fourth ring shows the ad wait dialog first, still starts ring "4", and
        // the dialog is gone once the looper is idle.
        list.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        Dialog adWait = ShadowDialog.getLatestDialog();
        assertTrue(adWait instanceof ProgressDialog);
        assertEquals("4", shadowOf(list).getNextStartedActivity().getStringExtra("ringid"));
        idle();
        assertFalse(adWait.isShowing());
    }

    @Test
    public void withoutConnectionTheDialogLeadsBackToTheLauncher() {
        // Offline, the list shows the no-connection dialog. Its OK button starts MainActivity with
        // NEW_TASK and CLEAR_TASK, so the launcher replaces the whole back stack.
        offline();
        RingListActivity list = open("main");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }
}
