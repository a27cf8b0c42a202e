/*
 * Locations tab, showing a list whose item events go to five handlers built with this fragment.
 * LocationsViewModel is resolved lazily in the fragment's own store and receives a LocationsConfig
 * as its creation parameter. onCreateView builds the list, onViewCreated starts collectors for
 * locations and connection state that are tied to the view lifecycle, and each onResume asks the
 * model to sync favorites.
 */
package com.ellato.ui.locations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import locations.CountryClickHandler;
import locations.CountryExpandHandler;
import app.locations.LocationsViewModel;
import app.locations.ObserveConnectionState;
import app.locations.ObserveLocations;
import locations.ServerCheckedHandler;
import locations.ServerClickHandler;
import locations.ServerSelectHandler;

import app.locations2.LocationsListAdapter;

import app.ui.base.BaseNavWithBottomNavFragment;

import app.ui2.SpacingItemDecoration;

import com.ellato.R;
import com.ellato.databinding.LocationsFragmentBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocationsFragment extends BaseNavWithBottomNavFragment {
	public static final int DEFAULT_INDEX = 0;
	/**
	 * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
	 */
	public LocationsFragmentBinding binding;
	public final Lazy viewModel;

	public LocationsFragment() {
		super();
		ComponentStoreParams storeFactory = new ComponentStoreParams(this);
		LocationsViewModelResolver resolverFactory =
				new LocationsViewModelResolver(this, null, storeFactory,
						LocationsStateFactory.INSTANCE
				);
		// Nothing is resolved until the first getValue, by which time the fragment is attached, as
		// the store lookup needs; NONE adds no locking, so that read must come from one thread.
		this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, resolverFactory);
	}

	public static final LocationsViewModel getLocationsModel(LocationsFragment fragment) {
		return (LocationsViewModel) fragment.viewModel.getValue();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		LocationsFragmentBinding inflated = LocationsFragmentBinding.inflate(getLayoutInflater(), container, false);
		binding = inflated;

		Intrinsics.checkNotNull(inflated);
		RecyclerView locationsList = inflated.locations;
		locationsList.setLayoutManager(new LinearLayoutManager(locationsList.getContext()));
		locationsList.addItemDecoration(
				new SpacingItemDecoration(
						locationsList.getResources().getDimensionPixelSize(R.dimen.location_items_vertical_space),
						true));
		// Reading bit 0 as the first argument, 775 is binary 1100000111: the three booleans and
		// the two trailing nulls take defaults, and only the five handlers are used as passed.
		LocationsListAdapter adapter = new LocationsListAdapter(
				false, false, false,
				new ServerClickHandler(this),
				new CountryClickHandler(this),
				new CountryExpandHandler(this),
				new ServerSelectHandler(this),
				new ServerCheckedHandler(this),
				null, null,
				775 // bitmask of the arguments left at their defaults
		);
		locationsList.setAdapter(adapter);

		LocationsFragmentBinding viewBinding = binding;
		Intrinsics.checkNotNull(viewBinding);
		LinearLayout root = viewBinding.rootView;
		Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}

	/**
	 * syncFavorites runs on every resume, not only the first, so it repeats each time the tab
	 * returns to the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((LocationsViewModel) viewModel.getValue()).syncFavorites();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
		// Both collectors are tied to the view lifecycle: they pause below STARTED and are
		// cancelled when the view is destroyed.
		LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(
				(scope, c) -> new ObserveLocations(this).observe((Continuation<? super Unit>) c));

		LifecycleOwner viewLifecycleOwner2 = this.getViewLifecycleOwner();
		LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2).launchWhenStarted(
				(scope, c) -> new ObserveConnectionState(this).observe((Continuation<? super Unit>) c));
	}
}
