/*
 * Screen with a close button that navigates up and a watch-ad button handled by ClickHandler; it
 * shows a loading dialog as soon as its view is created. Four lazy dependencies are built in the
 * constructor. Two are Koin view models, TrafficExceededViewModel and AdViewModel, both scoped to
 * this fragment. The others are a view binding and an AppRepository fetched from Koin. Once the
 * view exists, three collectors for state, events and ad events run on the view lifecycle scope.
 * The dialog, the two flags and the repository are public so that code handed this fragment can
 * reach them.
 */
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

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import com.ellato.R;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import app.measurement.KoinComponentHelper;
import com.ellato.databinding.TrafficExceededFragmentBinding;

import data.AppRepository;

import app.ui.LoadingDialog;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import handlers.ClickHandler;

import java.util.Objects;

import kotlin.reflect.KProperty;

import listeners.DialogDismissListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import trafficexceeded.CollectAdEventsCoroutine;
import trafficexceeded.CollectEventsCoroutine;
import trafficexceeded.CollectStateCoroutine;
import trafficexceeded.TrafficExceededViewModel;

public final class TrafficExceededFragment extends BaseFragment {

    /**
     * Holds the KProperty for viewBinding; index 0 is passed to the binding delegate's getValue.
     */
    public static final KProperty<Object>[] PROPERTIES;
    public LoadingDialog loadingDialog;
    /**
     * Both flags start false; this class itself never reads or changes either one.
     */
    public boolean adShown;
    public boolean adLoading;

    public final String unlimitedMarker;
    public final Lazy viewModel$delegate;
    public final Lazy adViewModel$delegate;
    /**
     * Binds lazily from requireView, so reading it before onViewCreated or after the view is
     * destroyed throws.
     */
    public final ViewBindingProperty viewBinding$delegate;
    /**
     * Uses SYNCHRONIZED mode, unlike the view model delegates, so concurrent first accesses from
     * several threads still produce one instance.
     */
    public final Lazy repository$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(TrafficExceededFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/TrafficExceededFragmentBinding;", 0);
        properties[0] = viewBindingProperty;
        PROPERTIES = properties;
    }

    public TrafficExceededFragment() {
        super(R.layout.traffic_exceeded_fragment);
        this.unlimitedMarker = "m_unlmtd";

        final ComponentCallbacks componentCallbacks = this;

        // Gives the fragment itself as the store owner, so the view model is held in this
        // fragment's own ViewModelStore.
        final class ViewModelStoreOwnerProducer extends Lambda implements Function0 {

            ViewModelStoreOwnerProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) componentCallbacks;
                SavedStateRegistryOwner savedStateRegistryOwner = componentCallbacks instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) componentCallbacks : null;
                Intrinsics.checkNotNullParameter(viewModelStoreOwner, "storeOwner");
                ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
                return viewModelStoreOwner;
            }
        }

        final Function0 viewModelStoreFactory = new ViewModelStoreOwnerProducer();

        final class ViewModelProducer extends Lambda implements Function0 {

            ViewModelProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return KoinComponentHelper.getKoinViewModel(componentCallbacks, null, Reflection.getOrCreateKotlinClass(TrafficExceededViewModel.class), viewModelStoreFactory, null);
            }
        }

        Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProducer());

        this.viewModel$delegate = viewModelLazy;

        // Same store-owner rule for AdViewModel, so it too is scoped to this fragment rather than
        // shared through the activity.
        final class AdViewModelStoreOwnerProducer extends Lambda implements Function0 {

            AdViewModelStoreOwnerProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) componentCallbacks;
                SavedStateRegistryOwner savedStateRegistryOwner = componentCallbacks instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) componentCallbacks : null;
                Intrinsics.checkNotNullParameter(viewModelStoreOwner, "storeOwner");
                ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
                return viewModelStoreOwner;
            }
        }

        final Function0 adViewModelStoreFactory = new AdViewModelStoreOwnerProducer();

        final class AdViewModelProducer extends Lambda implements Function0 {

            AdViewModelProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return KoinComponentHelper.getKoinViewModel(componentCallbacks, null, Reflection.getOrCreateKotlinClass(AdViewModel.class), adViewModelStoreFactory, null);
            }
        }

        Lazy initialization = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AdViewModelProducer());

        this.adViewModel$delegate = initialization;

        // The binding is built from the fragment's current root view each time the delegate needs
        // a fresh one.
        this.viewBinding$delegate = FragmentViewBindings.viewBindingFragment(this, (TrafficExceededFragment f) -> TrafficExceededFragmentBinding.bind(f.requireView()));

        final class RepositoryProducer extends Lambda implements Function0 {

            RepositoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Plain Koin get with no qualifier or parameters; the lazy wrapper keeps the first
                // result.
                return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null);
            }
        }

        this.repository$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new RepositoryProducer());
    }

    /**
     * Returns null when no dialog was ever shown. Otherwise it hides the dialog and returns
     * Unit.INSTANCE.
     */
    public static final Unit hideDialog(TrafficExceededFragment trafficExceededFragment) {
        LoadingDialog dialog = trafficExceededFragment.loadingDialog;
        Unit result;
        if (dialog == null) {
            result = null;
        } else {
            dialog.hide();
            result = Unit.INSTANCE;
        }
        return result;
    }

    /**
     * The first call performs the Koin lookup; later calls return the cached instance.
     */
    public final AppRepository getRepository() {
        return (AppRepository) this.repository$delegate.getValue();
    }

    /**
     * Same reuse rule as in the ad screen: show the existing dialog if one exists, otherwise
     * create, wire and store a new one.
     */
    public final void showDialog() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog == null) {
            dialog = null;
        } else {
            dialog.show();
        }

        if (dialog == null) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

            LoadingDialog newDialog = new LoadingDialog(requireContext);
            // The listener receives this fragment and the value 4 as its second argument.
            newDialog.setOnDismissListener(new DialogDismissListener(this, 4));
            newDialog.show();

            dialog = newDialog;
        }
        this.loadingDialog = dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The dialog is shown before the binding and collectors are set up, so it is visible until
        // something calls hideDialog.
        showDialog();

        TrafficExceededFragmentBinding viewBinding = (TrafficExceededFragmentBinding) this.viewBinding$delegate.getValue(this, PROPERTIES[0]);
        // The close button pops this destination off the navigation back stack.
        viewBinding.getRoot().findViewById(R.id.close_button).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        // The watch-ad button gets a ClickHandler built from this fragment and the value 7.
        viewBinding.getRoot().findViewById(R.id.watch_ad_btn).setOnClickListener(new ClickHandler(this, 7));

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

        // Each of the three collectors runs only while the view is started and is cancelled with
        // the view lifecycle, so none outlive the view.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new CollectStateCoroutine(this, null));

        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");

        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2).launchWhenStarted(new CollectEventsCoroutine(this, null));

        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");

        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner3).launchWhenStarted(new CollectAdEventsCoroutine(this, null));
    }
}
