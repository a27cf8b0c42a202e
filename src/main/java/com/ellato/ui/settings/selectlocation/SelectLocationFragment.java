package com.ellato.ui.settings.selectlocation;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.kirich1409.viewbindingdelegate.l_2;

import app.common.k0_2;

import reflection.callables.h;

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

import k8.e_2;
import k8.f;
import k8.o_2;

import unnamed.i$j;

import w8.j_2;
import w8.q_2;
import w8.w_2;

import v8.a_2;

public final class SelectLocationFragment extends BaseNavFragment {
    public static final h<Object>[] $$delegatedProperties;
    public final by.kirich1409.viewbindingdelegate.q_2 viewBinding$delegate = l_2.d(this, SelectLocationsFragmentBinding.class, 1, i$j.a_5);
    public final e_2 viewModel$delegate;

    static {
        h[] properties = new h[1];
        q_2 viewBindingProperty = new q_2(SelectLocationFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/SelectLocationsFragmentBinding;", 0);
        Objects.requireNonNull(w_2.a);
        properties[0] = viewBindingProperty;
        $$delegatedProperties = properties;
    }

    public static final LocationsViewModel getViewModel(SelectLocationFragment fragment) {
        return (LocationsViewModel) fragment.viewModel$delegate.getValue();
    }

    public final SelectLocationsFragmentBinding getBinding() {
        return (SelectLocationsFragmentBinding) this.viewBinding$delegate.a(this, $$delegatedProperties[0]);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        k0_2.f(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = getBinding().locationsList;
        // Vertical list whose gap between items comes from a dimension resource, read in pixels.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new SpacingItemDecoration(recyclerView.getResources().getDimensionPixelSize(R.dimen.location_items_vertical_space), true));
        // Arguments are positional, so each lambda must stay in its slot. Every lambda holds this
        // fragment.
        recyclerView.setAdapter(new LocationsListAdapter(false, true, false, null, null, null, new OnStartLaunchLambda(this), null, new CountryCodeSelectedLambda(this), new ServerSelectedLambda(this), 184));
        // Location updates are collected only while the view is started and stop when the view is
        // destroyed.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(new LocationsObserver(this, null));
        final class NavigateUpAction extends j_2 implements a_2 {
            NavigateUpAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                NavigationExtensionsKt.navigateUp(SelectLocationFragment.this);
                return o_2.a;
            }
        }
        // The app bar back action navigates up from this screen.
        getBinding().appBar.setOnBackClickListener(new NavigateUpAction());
    }

    public SelectLocationFragment() {
        super(R.layout.select_locations_fragment);
        // DefaultParams supplies the view model parameters, so every LocationsViewModel resolved
        // here starts from LocationsParams(false). Both helpers must exist before the resolver,
        // since it keeps them.
        DefaultParams defaultParams = DefaultParams.INSTANCE;
        ViewModelStoreFactory viewModelStoreFactory = new ViewModelStoreFactory(this);
        this.viewModel$delegate = f.b(3, new ViewModelResolver(this, null, viewModelStoreFactory, defaultParams));
    }

}
