/*
 * Click handler with two modes set by type. Type 0 takes a QuickConnectionDialogFragment and a
 * ServerEntity, connects to that server and closes the dialog. Any other type takes the onboarding
 * binding and fragment. It moves the pager one page forward, or on the last page starts the
 * coroutine that navigates out of onboarding.
 */
package app.home.observers;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;
import app.onboarding.OnBoardingNavigationCoroutine;
import app.servers2.ServerEntity;

import com.ellato.databinding.OnboardingFragmentBinding;
import com.ellato.ui.home.QuickConnectionDialogFragment;
import com.ellato.ui.onboarding.OnBoardingFragment;

public final class OnBoardingNavListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public OnBoardingNavListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        boolean hasNextPage = false;
        if (type != 0) {
            OnboardingFragmentBinding onboardingFragmentBinding = (OnboardingFragmentBinding) this.first;
            OnBoardingFragment onBoardingFragment = (OnBoardingFragment) this.second;
            Intrinsics.checkNotNullParameter(onboardingFragmentBinding, "$this_with");
            Intrinsics.checkNotNullParameter(onBoardingFragment, "this$0");
            ViewPager2 viewPager2 = onboardingFragmentBinding.pager;
            int currentItem = viewPager2.getCurrentItem();
            // A next page exists when currentItem is at least 0 and below itemCount - 1. With 3
            // pages, item 1 advances to item 2, and item 2 finishes. A null adapter counts as 0
            // pages, so the click always finishes.
            if (currentItem >= 0) {
                RecyclerView.Adapter adapter = viewPager2.getAdapter();
                if (currentItem < (adapter != null ? adapter.getItemCount() : 0) - 1) {
                    hasNextPage = true;
                }
            }
            if (hasNextPage) {
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
            } else {
                LifecycleOwner viewLifecycleOwner = onBoardingFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // launchWhenStarted holds the coroutine until the view lifecycle is at least
                // STARTED. It is tied to the view's lifecycle, not the fragment's.
                LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new OnBoardingNavigationCoroutine(onBoardingFragment, null));
            }
        } else {
            QuickConnectionDialogFragment quickConnectionDialogFragment = (QuickConnectionDialogFragment) this.first;
            ServerEntity serverEntity = (ServerEntity) this.second;
            Intrinsics.checkNotNullParameter(quickConnectionDialogFragment, "this$0");
            ((QuickConnectionViewModel) quickConnectionDialogFragment.getConnectionModel()).connectToServer(serverEntity);
            // The dialog closes only after the chosen server has been handed to the view model.
            quickConnectionDialogFragment.dismiss();
        }
    }
}
