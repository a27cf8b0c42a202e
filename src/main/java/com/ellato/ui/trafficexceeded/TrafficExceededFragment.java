package com.ellato.ui.trafficexceeded;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import ads.AdViewModel;

import base.BaseFragment;

import by.kirich1409.viewbindingdelegate.m_2;
import by.kirich1409.viewbindingdelegate.r_2;

import com.ellato.R;
import com.ellato.databinding.TrafficExceededFragmentBinding;

import data.Repository;

import dialog.LoadingDialog;

import e8.t_2;
import e8.z_2;

import handlers.ClickHandler;

import java.util.Objects;

import k8.i_2;

import listeners.DialogDismissListener;

import s7.d;
import s7.e_2;

import trafficexceeded.CollectAdEventsCoroutine;
import trafficexceeded.CollectEventsCoroutine;
import trafficexceeded.CollectStateCoroutine;
import trafficexceeded.TrafficExceededViewModel;

/**
 * Shows a loading dialog as soon as its view exists, then collects state, event and ad-event flows
 * while the view is started.
 */
public final class TrafficExceededFragment extends BaseFragment {

    /**
     * The array has exactly one slot. PROPERTIES[0] describes viewBinding and is passed with this
     * fragment to the binding delegate in onViewCreated.
     */
    public static final i_2<Object>[] PROPERTIES;
    public LoadingDialog loadingDialog;
    public boolean adShown;
    public boolean adLoading;

    public final String unlimitedMarker;
    public final d viewModel$delegate;
    public final d adViewModel$delegate;
    public final r_2 viewBinding$delegate;
    public final d repository$delegate;

    static {
        i_2[] properties = new i_2[1];
        // The name and signature strings must match the viewBinding property and
        // TrafficExceededFragmentBinding. Renaming either requires updating them here.
        t_2 viewBindingProperty = new t_2(TrafficExceededFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/TrafficExceededFragmentBinding;", 0);
        Objects.requireNonNull(z_2.a);
        properties[0] = viewBindingProperty;
        PROPERTIES = properties;
    }

    /**
     * The layout passed to super must be the one TrafficExceededFragmentBinding is built from, or
     * the binding lookup fails.
     */
    public TrafficExceededFragment() {
        super(R.layout.traffic_exceeded_fragment);
        this.unlimitedMarker = "m_unlmtd";

        final ComponentCallbacks componentCallbacks = this;

        final class ViewModelStoreOwnerProducer extends e8.j_2 implements d8.a_2 {

            ViewModelStoreOwnerProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) componentCallbacks;
                SavedStateRegistryOwner savedStateRegistryOwner = componentCallbacks instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) componentCallbacks : null;
                d2.e_2.e(viewModelStoreOwner, "storeOwner");
                ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                d2.e_2.d(viewModelStore, "storeOwner.viewModelStore");
                // Both view models use this fragment's own store, so neither is shared with the
                // activity or with other fragments.
                return new c9.a_2(viewModelStore, savedStateRegistryOwner);
            }
        }

        final d8.a_2 viewModelStoreFactory = new ViewModelStoreOwnerProducer();

        final class ViewModelProducer extends e8.j_2 implements d8.a_2 {

            ViewModelProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return m8.g_2.q(componentCallbacks, null, e8.z_2.a(TrafficExceededViewModel.class), viewModelStoreFactory, null);
            }
        }

        d viewModelLazy = e_2.b(3, new ViewModelProducer());

        this.viewModel$delegate = viewModelLazy;

        final class AdViewModelStoreOwnerProducer extends e8.j_2 implements d8.a_2 {

            AdViewModelStoreOwnerProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                // AdViewModel gets its own producer pair but resolves from the same fragment store
                // as TrafficExceededViewModel.
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) componentCallbacks;
                SavedStateRegistryOwner savedStateRegistryOwner = componentCallbacks instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) componentCallbacks : null;
                d2.e_2.e(viewModelStoreOwner, "storeOwner");
                ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                d2.e_2.d(viewModelStore, "storeOwner.viewModelStore");
                return new c9.a_2(viewModelStore, savedStateRegistryOwner);
            }
        }

        final d8.a_2 adViewModelStoreFactory = new AdViewModelStoreOwnerProducer();

        final class AdViewModelProducer extends e8.j_2 implements d8.a_2 {

            AdViewModelProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return m8.g_2.q(componentCallbacks, null, e8.z_2.a(AdViewModel.class), adViewModelStoreFactory, null);
            }
        }

        d initialization = e_2.b(3, new AdViewModelProducer());

        this.adViewModel$delegate = initialization;

        // The binding is read only through PROPERTIES[0] after the view exists. Reading it before
        // onViewCreated has no view to bind.
        this.viewBinding$delegate = m_2.b(this, TrafficExceededFragmentBinding.class, 1, g.e_2.a_5);

        final class RepositoryProducer extends e8.j_2 implements d8.a_2 {

            RepositoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return s.e_2.g(componentCallbacks).a(z_2.a(Repository.class), null, null);
            }
        }

        this.repository$delegate = e_2.b(1, new RepositoryProducer());
    }

    /**
     * Returns null when no dialog was ever shown. Otherwise it hides the dialog and returns
     * s7.m_2.a.
     */
    public static final s7.m_2 hideDialog(TrafficExceededFragment trafficExceededFragment) {
        LoadingDialog dialog = trafficExceededFragment.loadingDialog;
        s7.m_2 result;
        if (dialog == null) {
            result = null;
        } else {
            dialog.hide();
            result = s7.m_2.a;
        }
        return result;
    }

    public final Repository getRepository() {
        return (Repository) this.repository$delegate.getValue();
    }

    /**
     * Only the first call creates a dialog and attaches DialogDismissListener. Later calls re-show
     * the same instance, so the listener is never duplicated.
     */
    public final void showDialog() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog == null) {
            dialog = null;
        } else {
            dialog.show();
        }

        if (dialog == null) {
            // requireContext() throws if the fragment is detached. It is called here from
            // onViewCreated, where a context exists.
            Context requireContext = requireContext();
            d2.e_2.d(requireContext, "requireContext()");

            LoadingDialog newDialog = new LoadingDialog(requireContext);
            newDialog.setOnDismissListener(new DialogDismissListener(this, 4));
            newDialog.show();

            dialog = newDialog;
        }
        this.loadingDialog = dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        d2.e_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The dialog is shown before any collector starts, so it is visible from view creation
        // until hidden or dismissed.
        showDialog();

        // The binding is per view, so both click listeners are set again on every view creation.
        TrafficExceededFragmentBinding viewBinding = (TrafficExceededFragmentBinding) this.viewBinding$delegate.a(this, PROPERTIES[0]);
        viewBinding.closeButton.setOnClickListener(new androidx.navigation.c_2(this, 9));
        viewBinding.actionButton.setOnClickListener(new ClickHandler(this, 7));

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        d2.e_2.d(viewLifecycleOwner, "viewLifecycleOwner");

        // Each collector is tied to the view lifecycle. It waits for STARTED and is cancelled when
        // the view is destroyed.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new CollectStateCoroutine(this, null));

        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        d2.e_2.d(viewLifecycleOwner2, "viewLifecycleOwner");

        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2).launchWhenStarted(new CollectEventsCoroutine(this, null));

        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        d2.e_2.d(viewLifecycleOwner3, "viewLifecycleOwner");

        // Ad events are collected separately from screen events, each in its own coroutine.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner3).launchWhenStarted(new CollectAdEventsCoroutine(this, null));
    }
}
