/*
 * Shows a loading dialog while a rewarded ad is requested through a Koin-supplied
 * AddTrafficViewModel scoped to this fragment. On view creation it builds a RewardedAdManager from
 * the host activity and user id. It then starts state and event collectors on the view lifecycle
 * scope and calls watchAd. Once the view is started, watchAd shows the dialog and launches the
 * view model's watchAdJob, unless that job is still active. The dialog is created once by
 * showDialog and reused. onDestroyView dismisses the dialog and destroys the ad manager.
 */
package com.ellato.ui.addtraffic;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import addtraffic.AddTrafficViewModel;
import addtraffic.CollectEventsCoroutine;
import addtraffic.CollectStateCoroutine;
import addtraffic.DismissListener;
import addtraffic.WatchAdCoroutine;

import base.BaseFragment;

import com.ellato.R;

import androidx.fragment.app.Fragment;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineStart;
import app.measurement.KoinComponentHelper;

import kotlin.jvm.functions.Function2;

import app.ui.LoadingDialog;

import kotlin.ResultKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import rewarded.RewardedAdManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class AddTrafficFragment extends BaseFragment {

    /**
     * Used as the arity of the producer lambdas, which take no arguments, and as the second
     * argument to DismissListener.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Stays null until the first showDialog call; after that, the same instance is shown again
     * rather than replaced.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set in onViewCreated only when an activity is attached; onDestroyView throws if it is still
     * unset.
     */
    public RewardedAdManager rewardedAdManager;

    /**
     * Unsynchronized lazy (mode NONE), so its first access must happen on one thread, the main
     * thread in every path shown here.
     */
    public final Lazy viewModel$delegate;

    public AddTrafficFragment() {
        super(R.layout.add_traffic_fragment);
        final ComponentCallbacks componentCallbacks = this;

        // Returns the fragment itself as the ViewModelStoreOwner, so the view model lives in this
        // fragment's store rather than the activity's; the store is read only to check that it is
        // non-null.
        final class ViewModelStoreOwnerProducer extends Lambda implements Function0 {

            ViewModelStoreOwnerProducer() {
                super(DEFAULT_FLAG);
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
                super(DEFAULT_FLAG);
            }

            @Override
            public Object invoke() {
                // Koin lookup with no qualifier and no parameters, resolved against the store
                // owner produced above.
                return KoinComponentHelper.getKoinViewModel(componentCallbacks, null, Reflection.getOrCreateKotlinClass(AddTrafficViewModel.class), viewModelStoreFactory, null);
            }
        }

        Lazy initialization = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProducer());

        viewModel$delegate = initialization;
    }

    /**
     * Static accessor used by the coroutine classes; the first call triggers the lazy Koin lookup.
     */
    public static final AddTrafficViewModel getViewModel(AddTrafficFragment AddTrafficFragment) {
        return (AddTrafficViewModel) AddTrafficFragment.viewModel$delegate.getValue();
    }

    /**
     * Returns null when no dialog exists yet. Otherwise it hides the dialog and returns Unit.INSTANCE, so
     * the caller can tell whether anything was hidden.
     */
    public static final Unit hideDialog(AddTrafficFragment addTrafficFragment) {
        LoadingDialog dialog = addTrafficFragment.loadingDialog;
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
     * Reuses the stored dialog if there is one; otherwise it creates, wires and shows a new one.
     * Example: the first call finds null and builds a dialog; a later call just shows the same
     * instance again.
     */
    public static final void showDialog(AddTrafficFragment addTrafficFragment) {
        LoadingDialog currentDialog;
        LoadingDialog shownDialog;

        currentDialog = addTrafficFragment.loadingDialog;
        if (currentDialog == null) {
            shownDialog = null;
        } else {
            currentDialog.show();
            shownDialog = currentDialog;
        }

        if (shownDialog == null) {
            // requireContext throws if the fragment is not attached, so this path needs a live
            // context.
            Context requireContext = addTrafficFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

            LoadingDialog newDialog = new LoadingDialog(requireContext);
            newDialog.setOnDismissListener(new DismissListener(addTrafficFragment, DEFAULT_FLAG));

            newDialog.show();

            shownDialog = newDialog;
        }
        addTrafficFragment.loadingDialog = shownDialog;
    }

    /**
     * The returned Job belongs to the view lifecycle scope; its body runs only once the view
     * reaches STARTED.
     */
    public final Job watchAd() {
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

        @DebugMetadata(c = "com.ellato.ui.addtraffic.AddTrafficFragment$watchAd$1", f = "AddTrafficFragment.kt", l = {}, m = "invokeSuspend")
        final class WatchAd extends SuspendLambda implements Function2<Object, Object, Object> {

            public WatchAd(Continuation<? super WatchAd> completion) {
                super(2, (Continuation) completion);
            }

            // Builds a fresh instance with the given continuation and runs the body directly; the
            // body has no suspension points, so it always completes with Unit.
            @Override
            public Object invoke(Object object, Object object2) {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                Continuation next = (Continuation) object2;
                WatchAd watchAd = new WatchAd(next);
                Unit unit = Unit.INSTANCE;
                watchAd.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);

                AddTrafficFragment.showDialog(AddTrafficFragment.this);
                AddTrafficViewModel viewModel = AddTrafficFragment.getViewModel(AddTrafficFragment.this);
                Job job = viewModel.watchAdJob;
                // Starts a new ad job only when none exists or the previous one is no longer
                // active. Example: a second watchAd while the ad is still loading just shows the
                // dialog again and leaves the running job alone.
                if ((job == null || !job.isActive() ? 0 : 1) == 0) {
                    // Launched in viewModelScope, so the ad request outlives this view and is
                    // cancelled only with the view model.
                    viewModel.watchAdJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WatchAdCoroutine(viewModel, null));
                }

                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new WatchAd((Continuation) completion);
            }
        }

        return LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new WatchAd(null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // dismissImmediately is used here rather than hide, because the dialog's context is going
        // away with the view.
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismissImmediately();
        }

        // Reaching the throw branch means onViewCreated ran without an attached activity, so no
        // manager was ever built.
        RewardedAdManager adManager = this.rewardedAdManager;
        if (adManager != null) {
            adManager.destroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rewardedAdManager");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A null user id becomes the empty string, so the RewardedAdManager constructor always
            // receives a non-null value.
            String userId = getAccountApi().getUserId();
            if (userId == null) {
                userId = "";
            }
            this.rewardedAdManager = new RewardedAdManager(activity, userId);
        }

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

        // Both collectors are tied to the view lifecycle, so they pause below STARTED and are
        // cancelled when the view is destroyed.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new CollectStateCoroutine(this, null));

        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");

        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2).launchWhenStarted(new CollectEventsCoroutine(this, null));

        // Runs on every view creation; the active-job check in watchAd keeps a recreated view from
        // starting a second ad request.
        watchAd();

    }
}
