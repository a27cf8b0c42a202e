/*
 * AsyncListDiffer for location rows, fixed to LocationDiffCallback, so callers supply only the
 * adapter that receives the computed updates.
 */
package app.locations2;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

public final class LocationsListDiffer extends AsyncListDiffer<LocationListItem> {
    public LocationsListDiffer(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        super(adapter, new LocationDiffCallback());
    }
}
