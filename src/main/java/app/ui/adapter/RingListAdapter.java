/*
 * Maps a mixed list onto RecyclerView rows by checking each element itself. getItemViewType
 * returns TYPE_RING for a RingDataVo.Datum, TYPE_LOADING for null and TYPE_AD for anything else.
 * onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills only ring rows,
 * whose tap calls back into the hosting RingListActivity.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.R;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.activity.RingListActivity;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingDataVo;

import java.util.List;

/**
 * Rows of the ring list: a ring, a native ad slot, or the loading row for the null placeholder.
 */
public class RingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_RING = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_LOADING = 2;

    /**
     * The caller's list itself, not a copy, so the row count and each row's type are read from it
     * anew on every call.
     */
    public final List<Object> items;
    public final Context context;

    public RingListAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof RingDataVo.Datum) {
            return TYPE_RING;
        }
        // Any non-null object that is not a ring falls to TYPE_AD, so an unknown object type still
        // renders as an ad slot.
        return item == null ? TYPE_LOADING : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_RING ? R.layout.item_ring
                : viewType == TYPE_AD ? R.layout.item_ad : R.layout.item_loading;
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching here
        // would add it twice.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Ad and loading rows keep their freshly inflated layout with no binding.
        if (getItemViewType(position) == TYPE_RING) {
            final RingDataVo.Datum datum = (RingDataVo.Datum) items.get(position);
            ((TextView) holder.itemView).setText(datum.getName());
            // getAdapterPosition is read when the tap happens, not when the row was bound, so the
            // index sent is current even if rows moved since. The context must be a
            // RingListActivity for the cast inside to succeed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RingListActivity) context).openRing(datum, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
