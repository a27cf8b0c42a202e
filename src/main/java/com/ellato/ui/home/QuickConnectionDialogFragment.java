/*
 * Bottom sheet that lists recent locations, offers a recommended location and links to the full
 * Locations tab. Two lazily resolved models drive it: QuickConnectionViewModel, kept in this
 * fragment's own store, and BottomNavViewModel, kept in the host activity's store so the tab
 * switch reaches the activity-level navigation. The binding exists only between onCreateView and
 * onDestroyView, and onViewCreated wires the list, starts two collectors tied to the view
 * lifecycle and sets the click handlers.
 */
package com.ellato.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.coroutines.BottomNavViewModel;
import app.coroutines.NavigateCoroutine;
import app.servers2.ServerEntity;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class QuickConnectionDialogFragment extends BottomSheetDialogFragment {
	public static final int DEFAULT_INDEX = 0;
	/**
	 * Non-null only from onCreateView until onDestroyView; each read goes through checkNotNull,
	 * which throws outside that window.
	 */
	public QuickConnectionDialogFragmentBinding binding;
	public final Lazy connectionService;
	public final Lazy connectionViewModel;

	public QuickConnectionDialogFragment() {
		super();

		FragmentStoreParams c1 = new FragmentStoreParams(this);
		// Resolution runs on the first getValue, not here, because the store lookups need an
		// attached fragment; NONE adds no locking, so the first read must come from one thread.
		connectionViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
				new ViewModelResolver(this, null, c1, null));

		// Resolved against the activity's store, so the sheet reads the BottomNavViewModel held by
		// the activity rather than one of its own.
		ActivityStoreParams activityStoreParams = new ActivityStoreParams(this);
		connectionService = LazyKt.lazy(LazyThreadSafetyMode.NONE,
				new ServiceResolver(this, null, activityStoreParams, null));
	}

	public static final	QuickConnectionViewModel getConnectionModel(QuickConnectionDialogFragment fragment) {
		return (QuickConnectionViewModel) fragment.connectionViewModel.getValue();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		QuickConnectionDialogFragmentBinding inflated = QuickConnectionDialogFragmentBinding.inflate(inflater, container, false);
		binding = inflated;
		Intrinsics.checkNotNull(inflated);

		LinearLayout root = inflated.rootView;
		Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		QuickConnectionDialogFragmentBinding viewBinding = binding;
		Intrinsics.checkNotNull(viewBinding);
		viewBinding.recentLocationsList.setLayoutManager(new LinearLayoutManager(getContext()));
		viewBinding.recentLocationsList.addItemDecoration(new SpacingItemDecoration(requireContext().getResources().getDimensionPixelSize(R.dimen.location_items_vertical_space), true));
		// Reading bit 0 as the first argument, 882 is binary 1101110010: the second boolean and
		// the five nulls take defaults, while the first and third booleans,
		// QuickConnectionSelectAction and IgnoreStringBoolean are used as passed.
		viewBinding.recentLocationsList.setAdapter(new LocationsListAdapter(
				false, false, false,
				new QuickConnectionSelectAction(this),
				null, null, null,
				IgnoreStringBoolean.INSTANCE,
				null, null,
				882 // bitmask of the arguments left at their defaults
		));

		LifecycleOwner lifecycle = this.getViewLifecycleOwner();
		// Each collector pauses while the view is below STARTED and is cancelled when the view is
		// destroyed; the two run in separate coroutines, so neither waits for the other.
		LifecycleOwnerKt.getLifecycleScope(lifecycle).launchWhenStarted(
				(scope, continuation) -> new RecommendedLocationsJob(this).observe(continuation));

		LifecycleOwner lifecycle2 = this.getViewLifecycleOwner();
		LifecycleOwnerKt.getLifecycleScope(lifecycle2).launchWhenStarted(
				(scope, continuation) -> new RecentLocationsJob(this).observe(continuation));

		QuickConnectionDialogFragmentBinding viewBinding2 = binding;
		Intrinsics.checkNotNull(viewBinding2);

		viewBinding2.closeIcon.setOnClickListener(new ActionClickListener(this, 4));
		viewBinding2.allLocationsText.setOnClickListener(v -> onAllLocationsClicked());
	}

	/** The recent list and the recommended row read the view model under this name. */
	public final QuickConnectionViewModel getConnectionModel() {
		return getConnectionModel(this);
	}

	/**
	 * The recommended row: connects to the recommended server (the row shows its country) and
	 * closes the dialog, as a pick in the recent list does.
	 */
	public final void onRecommendedClicked(String countryCode) {
		// Example: the row shows DE and the selected server's countryCode is DE, so it connects;
		// if the selection is null or FR, nothing connects.
		ServerEntity server = getConnectionModel().getSelectedServer().getValue();
		if (server != null && countryCode.equals(server.countryCode)) {
			getConnectionModel().connectToServer(server);
		}
		// Runs in both cases, so the sheet closes even when no connection starts.
		dismiss();
	}

	/** "All locations": closes the dialog and switches to the Locations tab (through the activity's BottomNavViewModel). */
	private void onAllLocationsClicked() {
		// Resolved before dismiss(), while the fragment is still attached, because the lazy lookup
		// calls requireActivity(); the navigation then runs in the view model's scope, which
		// outlives the dismissed sheet.
		BottomNavViewModel bottomNav = (BottomNavViewModel) connectionService.getValue();
		dismiss();
		BuildersKt.launch(ViewModelKt.getViewModelScope(bottomNav), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				(scope, continuation) -> new NavigateCoroutine(bottomNav, R.id.locations_navigation, null).invoke(continuation));
	}
}
