package com.ellato.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.Intrinsics;

import app.home.observers.IgnoreStringBoolean;
import app.home.observers.QuickConnectionSelectAction;
import app.home.observers.QuickConnectionViewModel;
import app.home.observers.RecentLocationsJob;
import app.home.observers.RecommendedLocationsJob;

import app.locations2.LocationsListAdapter;

import app.ui.accounttype.ActionClickListener;

import app.ui2.SpacingItemDecoration;

import com.ellato.R;
import com.ellato.databinding.QuickConnectionDialogFragmentBinding;

import dialogs.BaseDialogFragment;

import delegates.Lazy;
import delegates.LazyFactory;

/**
 * Binding is non-null only between onCreateView and onDestroyView; any use outside that window
 * fails the checkNotNull calls.
 */
public final class QuickConnectionDialogFragment extends BaseDialogFragment {
	public static final int DEFAULT_INDEX = 0;
	public QuickConnectionDialogFragmentBinding binding;
	public final Lazy connectionService;
	public final Lazy connectionViewModel;

	public QuickConnectionDialogFragment() {
		super();

		// The quick connection view model uses this fragment's own store, so it lives and dies
		// with this dialog.
		FragmentStoreParams c1 = new FragmentStoreParams(this);
		// The constructor only builds the resolver callbacks; no store is touched until the lazy
		// value is first read, after attachment.
		connectionViewModel = LazyFactory.lazy(3,
				new ViewModelResolver(this, null, c1, null));

		// The second lazy value uses the activity's store, so the BottomNavViewModel it resolves
		// is shared with other fragments of that activity.
		ActivityStoreParams activityStoreParams = new ActivityStoreParams(this);
		connectionService = LazyFactory.lazy(3,
				new ServiceResolver(this, null, activityStoreParams, null));
	}

	/**
	 * Casts the lazy value; the first call runs the resolver, so it must not run before the
	 * fragment is attached.
	 */
	public static final	QuickConnectionViewModel getConnectionModel(QuickConnectionDialogFragment fragment) {
		return (QuickConnectionViewModel) fragment.connectionViewModel.getValue();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		QuickConnectionDialogFragmentBinding inflated = QuickConnectionDialogFragmentBinding.inflate(inflater, container, false);
		// Stored before the null check so onViewCreated can reach the same binding.
		binding = inflated;
		Intrinsics.checkNotNull(inflated);

		LinearLayout root = inflated.rootView;
		Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropped here so the fragment, which can outlive its view, does not keep the destroyed
		// view tree alive.
		binding = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		QuickConnectionDialogFragmentBinding viewBinding = binding;
		Intrinsics.checkNotNull(viewBinding);
		// The layout manager and spacing are set before the adapter is attached.
		viewBinding.recentLocationsList.setLayoutManager(new LinearLayoutManager(getContext()));
		viewBinding.recentLocationsList.addItemDecoration(new SpacingItemDecoration(requireContext().getResources().getDimensionPixelSize(R.dimen.location_items_vertical_space), true));
		viewBinding.recentLocationsList.setAdapter(new LocationsListAdapter(
				false, false, false,
				new QuickConnectionSelectAction(this),
				null, null, null,
				IgnoreStringBoolean.INSTANCE,
				null, null,
				882 // bitmask of the arguments left at their defaults
		));

		// Both jobs use the view lifecycle, not the fragment's, so they end with the view and run
		// only while it is at least STARTED.
		LifecycleOwner lifecycle = this.getViewLifecycleOwner();
		LifecycleOwnerKt.getLifecycleScope(lifecycle).launchWhenStarted(
				new	RecommendedLocationsJob(this, null));

		LifecycleOwner lifecycle2 = this.getViewLifecycleOwner();
		LifecycleOwnerKt.getLifecycleScope(lifecycle2).launchWhenStarted(
				new RecentLocationsJob(this, null));

		QuickConnectionDialogFragmentBinding viewBinding2 = binding;
		Intrinsics.checkNotNull(viewBinding2);

		viewBinding2.closeIcon.setOnClickListener(new ActionClickListener(this, 4));
		viewBinding2.allLocationsText.setOnClickListener(
				new androidx.navigation.c_2(this, 4));
	}
}
