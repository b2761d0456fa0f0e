/*
 * Shows a searchable, paged list of rings: either the day's list from the server, when the intent
 * extra "fromactivity" is "main", or the stored favorites. onCreate gets rings through loadRings,
 * which reads storage or starts fetchRingsFromServer. The fetch callback and the search listener
 * both rebuild the screen through showRings. Rings go into mRecyclerViewItems one page of offset
 * items at a time. setupAdapter shows the first page and loadNativeAds requests an ad; when that
 * ad arrives or fails, showNextAd inserts it and lets triggerLoadMore add the next page as the
 * user scrolls. data, loadedItems and mBannerPosition carry the paging state between these calls.
 */
package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.R;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.ReqVo;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingDataVo;

import app.ui.adapter.RingListAdapter;
import app.network.retrofit.RetrofitClient;
import app.network.retrofit.RingApi;
import app.ui.support.AppUtils;
import app.ui.support.PrefsManager;

import d.g.b.a.a.n.j;
import d.g.b.a.f.a.a12;
import d.g.b.a.f.a.f22;
import d.g.b.a.f.a.i9;
import d.g.b.a.f.a.m3;
import d.g.b.a.f.a.y12;

import h.b_2;
import h.d0;
import h.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RingListActivity extends AppCompatActivity {

    /**
     * The full unfiltered list for the current mode, which search filters from. It starts as an
     * empty list, so loadRings returns a non-null list while a fetch is still running.
     */
    public ArrayList<RingDataVo.Datum> ringList = new ArrayList<>();
    /**
     * Matches for the current search text; showRings then pages through this list in place of
     * ringList.
     */
    public ArrayList<RingDataVo.Datum> filteredRings;
    public RingListAdapter adapter;

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public SearchView searchView;
    public TextView emptyView;
    public ProgressBar progressBar;

    public String fromActivity;
    public List<j> nativeAds = new ArrayList<>();
    public d.g.b.a.a.c_2 adLoader;
    /**
     * Rows given to the adapter: rings, inserted ads, and a null placeholder at the end while the
     * ad for the next page is awaited.
     */
    public List<Object> mRecyclerViewItems = new ArrayList<>();
    /**
     * Index where the next ad is inserted. With offset 4 it runs 4, 9, 14, so each ad follows four
     * rings.
     */
    public int mBannerPosition = 4;
    /**
     * Page size: the number of rings added per page, and so the gap between ads.
     */
    public int offset = 4;
    /**
     * True once the current page's ad has loaded or failed. triggerLoadMore adds nothing while it
     * is false, so each page waits for its ad.
     */
    public boolean isAdLoders = false;
    /**
     * Counts showNextAd calls since the last rebuild; the first call loads the second page at
     * once, without a scroll.
     */
    public int countAds = 0;
    /**
     * Paging counters. noOfItems is data.size(), loadedItems is how many of data are already in
     * the list, remainedItems is the rest, and lastVisiblePosition is the item count at the last
     * load, which showNextAd uses to limit its refresh.
     */
    public int lastVisiblePosition, loadedItems, remainedItems, noOfItems;
    public Context context;
    /**
     * Source list the pages are cut from; showRings points it at whichever list is being shown.
     */
    public List<RingDataVo.Datum> data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_first);
            context = this;
            recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            layoutManager = new WrapContentLinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            searchView = (SearchView) findViewById(R.id.searchview);
            emptyView = (TextView) findViewById(R.id.tv_norecords);
            progressBar = (ProgressBar) findViewById(R.id.progressbar);
            // Expanding and then clearing focus leaves the search field open but unfocused.
            searchView.onActionViewExpanded();
            searchView.clearFocus();
            fromActivity = getIntent().getStringExtra("fromactivity");
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (fromActivity.equals("main")) {
                toolbar.setTitle(getString(R.string.ringtone));
            } else {
                toolbar.setTitle(getString(R.string.favorite));
            }
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // In main mode on a new day, this starts an asynchronous fetch and returns the
            // still-empty list; the fetch fills the screen later through showRings.
            ringList = loadRings();
            // Nothing stored yet: "no records" shows, and the screen goes on with an empty list.
            if (ringList == null) {
                showRings(null);
                ringList = new ArrayList<>();
            }
            // Paging cuts its pages from this copy rather than from ringList itself.
            data = new ArrayList<>(ringList);
            // Offline, no adapter is set up and a dialog shows instead.
            if (AppUtils.isNetworkAvailable(RingListActivity.this)) {
                setupAdapter();
            } else {
                AppUtils.showNoConnectionDialog(RingListActivity.this);

            }
            filteredRings = new ArrayList<RingDataVo.Datum>();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        if (ringList != null && ringList.size() > 0) {
                            filteredRings.clear();
                            // Resetting countAds makes the first ad after the rebuild load the
                            // second page straight away again.
                            countAds = 0;
                            // An empty query restores the full list. Otherwise matching is a
                            // case-insensitive substring test on the name in the default locale,
                            // so "gar" matches "Garba".
                            if (newText.length() == 0) {
                                filteredRings.addAll(ringList);
                            } else {
                                for (RingDataVo.Datum RingList : ringList) {
                                    if (RingList.getName().toLowerCase(Locale.getDefault()).contains(newText.toLowerCase(Locale.getDefault()))) {
                                        filteredRings.add(RingList);
                                    }
                                }
                            }
                            // Rebuilds the paging from page one for the filtered list; no matches
                            // shows the empty view.
                            showRings(filteredRings);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    try {
                        // Only a downward scroll can bring in a new page.
                        if (dy > 0) {
                            triggerLoadMore();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            AppUtils.showBannerAd(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        try {
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns ringList after one of three paths. In favorites mode it reads the stored favorites.
     * In main mode it reads the stored rings when today's date is already saved, and otherwise
     * starts an asynchronous fetch and returns ringList as it stood. Offline, only a toast shows
     * and ringList is returned unchanged. A null from storage is passed on to the check in
     * onCreate.
     */
    public final ArrayList<RingDataVo.Datum> loadRings() {
        try {
            if (AppUtils.isNetworkAvailable(RingListActivity.this)) {
                if (fromActivity != null) {
                    if (fromActivity.equalsIgnoreCase("main")) {
                        String newDate = PrefsManager.getInstance(RingListActivity.this).getDate(RingListActivity.this);
                        String todayDate = AppUtils.today();
                        // The date is saved only after a fetch returns a body, so a fetch that
                        // fails is tried again on the next open that day.
                        if (!newDate.equals(todayDate)) {
                            fetchRingsFromServer();
                        } else {
                            ringList = PrefsManager.getInstance(RingListActivity.this).getRings(RingListActivity.this);
                        }
                    } else {
                        ringList = PrefsManager.getInstance(this.context).getFavorites(this.context);
                    }
                }
            } else {
                Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ringList;
    }

    /**
     * Posts a request for the ring list and handles the reply in a callback; the spinner stays
     * visible until either callback runs.
     */
    public void fetchRingsFromServer() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            ReqVo request = new ReqVo();
            request.setAppname("exampleapp");
            request.setActname("fsam");
            request.setTypevalue("ring");
            b_2<RingDataVo> call = RetrofitClient.getRetrofit().a(RingApi.class).getList(request);
            call.a(new d_2<RingDataVo>() {
                @Override
                public void a(b_2<RingDataVo> call, d0<RingDataVo> response) {
                    // A reply that passes response.a() with a body is saved and read back from
                    // storage, so the shown list comes from storage in both branches. Saving
                    // today's date then makes later opens today skip the fetch.
                    if (response.a()) {
                        RingDataVo responseData = response.b;
                        if (responseData != null) {
                            ArrayList<RingDataVo.Datum> ringData = (ArrayList<RingDataVo.Datum>) responseData.getData();
                            // A body with no data keeps the rings stored earlier.
                            if (ringData != null) {
                                PrefsManager.getInstance(RingListActivity.this).saveRings(RingListActivity.this, ringData);
                                ringList = PrefsManager.getInstance(RingListActivity.this).getRings(RingListActivity.this);
                            } else {
                                ringList = PrefsManager.getInstance(RingListActivity.this).getRings(RingListActivity.this);
                            }
                            if (ringList != null) {
                                showRings(ringList);
                            }
                            PrefsManager.getInstance(RingListActivity.this).saveDate(RingListActivity.this, AppUtils.today());
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void a(b_2<RingDataVo> call, Throwable t) {
                    call.cancel();
                    progressBar.setVisibility(View.GONE);
                    // A failed request shows the last stored rings, or "no records" when none
                    // are stored yet.
                    ringList = PrefsManager.getInstance(RingListActivity.this).getRings(RingListActivity.this);
                    showRings(ringList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts at most one loaded ad at mBannerPosition, skipping ads already in the list, and then
     * marks the page's ad step as done. It runs after a load failure too, so paging goes on
     * without an ad. Example with offset 4: rows 0–3 are rings and the placeholder is at 4. The ad
     * goes in at 4, and mBannerPosition becomes 9, where the next ad lands after four more rings.
     */
    public final void showNextAd() {
        try {
            if (mRecyclerViewItems.size() > 0) {
                // Insert one loaded ad, not yet in the list, after the current page of items
                for (j ad : nativeAds) {
                    if (mRecyclerViewItems.contains(ad))
                        continue;
                    mRecyclerViewItems.add(mBannerPosition, ad);
                    mBannerPosition = mBannerPosition + 1 + offset;
                    break;
                }
                // With no earlier load recorded, the whole list is refreshed; otherwise only the
                // rows from the last load onward are refreshed.
                if (lastVisiblePosition == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeChanged(lastVisiblePosition, (mRecyclerViewItems.size() - 1));
                }
            }
            isAdLoders = true;
            countAds++;
            // The first ad after a rebuild loads the next page at once, so the list grows past one
            // page without waiting for a scroll.
            if (countAds == 1)
                triggerLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first page of min(offset, data.size()) rings. It requests an ad only when data
     * holds at least offset rings: with 3 rings, all three show and no ad or later page follows.
     * Each call sets a new adapter over mRecyclerViewItems as it stands.
     */
    public final void setupAdapter() {
        try {
            noOfItems = data.size();
            boolean loadNativeAds = false;
            if (noOfItems >= offset) {
                loadedItems = offset;
                loadNativeAds = true;
            } else {
                loadedItems = noOfItems;
            }
            List<RingDataVo.Datum> datas = data.subList(0, loadedItems);
            mRecyclerViewItems.addAll(datas);
            if (loadNativeAds) {
                loadNativeAds();
            }
            adapter = new RingListAdapter(mRecyclerViewItems, context);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the null placeholder, then builds a loader with two listeners: one stores a loaded
     * ad, the other logs a failure. Both call showNextAd when adLoader.a() returns false. A
     * RemoteException while wiring a listener is logged, and the build goes on.
     */
    public final void loadNativeAds() {
        try {
            // Placeholder item; removed again before the next page is appended
            mRecyclerViewItems.add(null);
            AppUtils.checkNotNull(this, "context cannot be null");
            f22 builder = y12.j.b.a(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new i9());
            j.b_2 adLoadedListener = new j.b_2() {
                @Override
                public void a(j ad) {
                    nativeAds.add(ad);
                    if (!adLoader.a()) {
                        showNextAd();
                    }
                }
            };
            try {
                builder.a(new m3(adLoadedListener));
            } catch (RemoteException e) {
                AppUtils.logWarning("Failed to add google native ad listener", e);
            }
            d.g.b.a.a.b_2 adListener = new d.g.b.a.a.b_2() {
                @Override
                public void a(int errorCode) {
                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                    if (!adLoader.a()) {
                        showNextAd();
                    }
                }
            };
            try {
                builder.a(new a12(adListener));
            } catch (RemoteException e) {
                AppUtils.logWarning("Failed to set AdListener.", e);
            }
            d.g.b.a.a.c_2 loader = null;
            try {
                loader = new d.g.b.a.a.c_2(this, builder.u0());
            } catch (RemoteException e) {
                AppUtils.logError("Failed to build AdLoader.", e);
            }
            // adLoader must be assigned before the request, because both listeners read it when
            // they fire.
            adLoader = loader;
            adLoader.a(AppUtils.newAdRequest(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the next page when the last row is visible or on the first ad call, but only after
     * the current page's ad step has finished. Example with 10 rings: 4 are loaded and 6 remain,
     * more than 4, so 4 more are added and a new ad is requested. Then 2 remain, and they are
     * added without an ad. With exactly offset rings left, as with 8 in all, the else branch adds
     * them with no ad.
     */
    public final void triggerLoadMore() {
        try {
            if (AppUtils.isNetworkAvailable(RingListActivity.this)) {
                if (mRecyclerViewItems.size() > 0 && isAdLoders) {
                    lastVisiblePosition = layoutManager.getItemCount();
                    if (layoutManager.findLastVisibleItemPosition() + 1 == lastVisiblePosition || countAds == 1) {
                        remainedItems = noOfItems - loadedItems;
                        // The placeholder is removed before new rings are added, so it never sits
                        // between pages.
                        mRecyclerViewItems.remove(null);
                        if (remainedItems > offset) {
                            List<RingDataVo.Datum> datas = data.subList(loadedItems, loadedItems + offset);
                            loadedItems = loadedItems + offset;
                            mRecyclerViewItems.addAll(datas);
                            isAdLoders = false;
                            loadNativeAds();
                        } else {
                            List<RingDataVo.Datum> datas = data.subList(loadedItems, loadedItems + remainedItems);
                            loadedItems = loadedItems + remainedItems;
                            mRecyclerViewItems.addAll(datas);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                AppUtils.showNoConnectionDialog(RingListActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the rows and ad state and rebuilds from page one, with list itself, not a copy, as
     * data. A null or empty list hides the list and shows the no-records text.
     */
    public final void showRings(ArrayList<RingDataVo.Datum> list) {
        try {
            mRecyclerViewItems.clear();
            if (list != null && list.size() > 0) {
                data = list;
                nativeAds.clear();
                mBannerPosition = offset;
                setupAdapter();
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens RingActivity for the chosen ring, passing its id, position and the current mode;
     * offline, only the dialog shows.
     */
    public void openRing(RingDataVo.Datum ringvo, int pos) {
        try {
            if (AppUtils.isNetworkAvailable(RingListActivity.this)) {
                // Every third position after 0 (3, 6, 9…) shows an interstitial ad before opening the ring.
                if (pos != 0 && pos % 3 == 0) {
                    AppUtils.showInterstitialAd(RingListActivity.this);
                }
                Intent intent = new Intent(context, RingActivity.class);
                intent.putExtra("ringid", ringvo.getId());
                intent.putExtra("pos", pos);
                intent.putExtra("fromactivity", fromActivity);
                startActivity(intent);
            } else {
                AppUtils.showNoConnectionDialog(RingListActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A vertical, top-to-bottom layout manager that logs an IndexOutOfBoundsException thrown
     * during layout, so it does not propagate.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("TAG", "meet a IOOBE in RecyclerView");
            }
        }
    }

}
