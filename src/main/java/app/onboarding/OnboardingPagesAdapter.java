/*
 * Supplies a RecyclerView with five onboarding pages in a fixed order. Each adapter position is
 * mapped to a page number through pageIds and passed to the view's bindPage. onCreateViewHolder
 * builds one full-size OnboardingPageView per holder, and binding only changes that view's
 * content.
 */
package app.onboarding;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OnboardingPagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions are list indexes, not page numbers: position 1 shows page 5, so this list sets the
     * order on screen.
     */
    public final List<Integer> pageIds = CollectionsKt.listOf(new Integer[]{1, 5, 3, 2, 6});

    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public PageViewHolder(OnboardingPageView onboardingPageView) {
            super(onboardingPageView);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.pageIds.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ((OnboardingPageView) viewHolder.itemView).bindPage(this.pageIds.get(i).intValue());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // Passing 6 sets the flag bit that makes the view ignore the 0 and use the default style.
        OnboardingPageView onboardingPageView = new OnboardingPageView(context, null, 0, 6);
        // Both -1 values are MATCH_PARENT, so each page fills its parent.
        onboardingPageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new PageViewHolder(onboardingPageView);
    }
}
