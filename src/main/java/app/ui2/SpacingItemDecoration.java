/*
 * Adds a bottom gap of a fixed pixel size below RecyclerView items, with an option to also add it
 * below the last item.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final boolean includeLast;


    public SpacingItemDecoration(int i, boolean z) {
        this.spacing = i;
        this.includeLast = z;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With 5 items, positions 0 to 3 always get the gap and position 4 gets it only if
        // includeLast is set. With no adapter attached, every item falls through to the
        // includeLast check.
        if (adapter != null && recyclerView.getChildAdapterPosition(view) != adapter.getItemCount() - 1) {
            rect.bottom = this.spacing;
        } else if (this.includeLast) {
            rect.bottom = this.spacing;
        }
    }
}
