/*
 * Shows the selectable locations list. The constructor sets up a lazy LocationsViewModel, resolved
 * through Koin with this fragment as store owner and DefaultParams as its parameters.
 * onViewCreated gives the RecyclerView a linear layout, item spacing from a dimension resource and
 * a LocationsListAdapter whose callbacks hold this fragment. It then launches LocationsObserver
 * while the view is started and wires the back button to navigate up.
 */
package com.ellato.ui.settings.selectlocation;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import com.ellato.R;
import com.ellato.databinding.SelectLocationsFragmentBinding;

import app.ui.location.CountryCodeSelectedLambda;
import app.ui.location.LocationsObserver;
import app.ui.location.OnStartLaunchLambda;
import app.ui.location.ServerSelectedLambda;

import app.ui2.SpacingItemDecoration;

import app.locations.LocationsViewModel;
import app.locations2.LocationsListAdapter;

import app.core.NavigationExtensionsKt;
import app.ui.base.BaseNavFragment;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;


import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.jvm.functions.Function0;

public final class SelectLocationFragment extends BaseNavFragment {
    public static final KProperty<Object>[] $$delegatedProperties;
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty viewBinding$delegate = FragmentViewBindings.viewBindingFragment(this, (SelectLocationFragment f) -> SelectLocationsFragmentBinding.bind(f.requireView()));
    /**
     * Set in the constructor, since the resolver needs this instance and DefaultParams.
     */
    public final Lazy viewModel$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(SelectLocationFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/SelectLocationsFragmentBinding;", 0);
        properties[0] = viewBindingProperty;
        $$delegatedProperties = properties;
    }

    /**
     * The first call runs the Koin lookup; later calls return the same view model.
     */
    public static final LocationsViewModel getViewModel(SelectLocationFragment fragment) {
        return (LocationsViewModel) fragment.viewModel$delegate.getValue();
    }

    /** The compiled name of getViewModel, as the list callbacks call it. */
    public static final LocationsViewModel access$getViewModel(SelectLocationFragment fragment) {
        return getViewModel(fragment);
    }

    /**
     * The binding is built from requireView(), so this only works while the view exists.
     */
    public final SelectLocationsFragmentBinding getBinding() {
        return (SelectLocationsFragmentBinding) this.viewBinding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = getBinding().locationsList;
        // A LinearLayoutManager built from a context alone lays items out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // getDimensionPixelSize turns the spacing resource into whole pixels before it reaches the
        // decoration.
        recyclerView.addItemDecoration(new SpacingItemDecoration(recyclerView.getResources().getDimensionPixelSize(R.dimen.location_items_vertical_space), true));
        // Each of the three lambdas holds this fragment, so list events can reach back to it.
        recyclerView.setAdapter(new LocationsListAdapter(false, true, false, null, null, null, new OnStartLaunchLambda(this), null, new CountryCodeSelectedLambda(this), new ServerSelectedLambda(this), 184));
        // Observation waits until the view is started and is cancelled when the view lifecycle is
        // destroyed.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted((scope, c) -> new LocationsObserver(this).observeLocations((Continuation<? super Unit>) c));
        final class NavigateUpAction extends Lambda implements Function0 {
            NavigateUpAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                NavigationExtensionsKt.navigateUp(SelectLocationFragment.this);
                return Unit.INSTANCE;
            }
        }
        // Back on the app bar navigates up through the shared helper.
        getBinding().appBar.setOnBackClickListener(new NavigateUpAction());
    }

    public SelectLocationFragment() {
        super(R.layout.select_locations_fragment);
        DefaultParams defaultParams = DefaultParams.INSTANCE;
        ViewModelStoreFactory viewModelStoreFactory = new ViewModelStoreFactory(this);
        // NONE does no locking, so the delegate must be read from one thread.
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, viewModelStoreFactory, defaultParams));
    }

}
