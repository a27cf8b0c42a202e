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

import d8.p_2;

import dialog.LoadingDialog;

import f4.f;

import o8.e1_2;
import o8.g_2;
import o8.h0_2;

import rewarded.RewardedAdManager;

import s7.d;
import s7.e_2;
import s7.m_2;

/**
 * Starts a rewarded ad as soon as its view is created, with a loading dialog over it. The rewarded
 * ad manager is built for each view in onViewCreated and destroyed in onDestroyView.
 */
public final class AddTrafficFragment extends BaseFragment {

    public static final int DEFAULT_FLAG = 0;
    public LoadingDialog loadingDialog;
    public RewardedAdManager rewardedAdManager;

    public final d viewModel$delegate;

    public AddTrafficFragment() {
        super(R.layout.add_traffic_fragment);
        final ComponentCallbacks componentCallbacks = this;

        final class ViewModelStoreOwnerProducer extends e8.j_2 implements d8.a_2 {

            ViewModelStoreOwnerProducer() {
                super(DEFAULT_FLAG);
            }

            @Override
            public Object invoke() {
                // A Fragment is always a ViewModelStoreOwner, so this cast holds. The saved-state
                // owner becomes null if this object is not a SavedStateRegistryOwner.
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) componentCallbacks;
                SavedStateRegistryOwner savedStateRegistryOwner = componentCallbacks instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) componentCallbacks : null;
                d2.e_2.e(viewModelStoreOwner, "storeOwner");
                ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                d2.e_2.d(viewModelStore, "storeOwner.viewModelStore");
                // The store is this fragment's own, so AddTrafficViewModel is scoped to this
                // fragment and not to its activity.
                return new c9.a_2(viewModelStore, savedStateRegistryOwner);
            }
        }

        final d8.a_2 viewModelStoreFactory = new ViewModelStoreOwnerProducer();

        final class ViewModelProducer extends e8.j_2 implements d8.a_2 {

            ViewModelProducer() {
                super(DEFAULT_FLAG);
            }

            @Override
            public Object invoke() {
                return m8.g_2.q(componentCallbacks, null, e8.z_2.a(AddTrafficViewModel.class), viewModelStoreFactory, null);
            }
        }

        d initialization = e_2.b(3, new ViewModelProducer());

        viewModel$delegate = initialization;
    }

    /**
     * Every call goes through viewModel$delegate.getValue(), so the view model is taken from the
     * producers above.
     */
    public static final AddTrafficViewModel getViewModel(AddTrafficFragment AddTrafficFragment) {
        return (AddTrafficViewModel) AddTrafficFragment.viewModel$delegate.getValue();
    }

    /**
     * Returns null when no dialog exists yet. Otherwise it hides the dialog and returns m_2.a, so
     * the caller can tell whether anything was hidden.
     */
    public static final m_2 hideDialog(AddTrafficFragment addTrafficFragment) {
        LoadingDialog dialog = addTrafficFragment.loadingDialog;
        m_2 result;
        if (dialog == null) {
            result = null;
        } else {
            dialog.hide();
            result = m_2.a;
        }
        return result;
    }

    /**
     * Reuses the existing dialog when there is one. Only the first call builds a dialog and
     * attaches the dismiss listener, so that listener is attached once. Afterwards loadingDialog
     * is never null.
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
            // requireContext() throws if the fragment is not attached, so this method must be
            // called while it is attached.
            Context requireContext = addTrafficFragment.requireContext();
            d2.e_2.d(requireContext, "requireContext()");

            LoadingDialog newDialog = new LoadingDialog(requireContext);
            newDialog.setOnDismissListener(new DismissListener(addTrafficFragment, DEFAULT_FLAG));

            newDialog.show();

            shownDialog = newDialog;
        }
        addTrafficFragment.loadingDialog = shownDialog;
    }

    /**
     * The block runs once the view lifecycle reaches STARTED. It is cancelled with the view
     * lifecycle, but a job it launches in viewModelScope is not.
     */
    public final e1_2 watchAd() {
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        d2.e_2.d(viewLifecycleOwner, "viewLifecycleOwner");

        @y7.e_2(c = "com.ellato.ui.addtraffic.AddTrafficFragment$watchAd$1", f = "AddTrafficFragment.kt", l = {}, m = "invokeSuspend")
        final class WatchAd extends y7.i_2 implements p_2 {

            public WatchAd(w7.d<? super WatchAd> completion) {
                super(2, (w7.d) completion);
            }

            @Override
            public Object invoke(Object object, Object object2) {
                h0_2 coroutineScope = (h0_2) object;
                w7.d next = (w7.d) object2;
                WatchAd watchAd = new WatchAd(next);
                m_2 unit = m_2.a;
                watchAd.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                f.C(result);

                // The dialog is shown even if an ad job already exists. Because showDialog reuses
                // its dialog, a repeat call still leaves only one dialog.
                AddTrafficFragment.showDialog(AddTrafficFragment.this);
                AddTrafficViewModel viewModel = AddTrafficFragment.getViewModel(AddTrafficFragment.this);
                e1_2 job = viewModel.watchAdJob;
                // A new job is launched only when no job exists or job.b() returns false. This
                // stops a recreated view from starting a second job alongside one that is still
                // held.
                if ((job == null || !job.b() ? 0 : 1) == 0) {
                    viewModel.watchAdJob = g_2.l(ViewModelKt.getViewModelScope(viewModel), null, 0, new WatchAdCoroutine(viewModel, null), 3, null);
                }

                return m_2.a;
            }

            @Override
            public final w7.d<m_2> create(Object value, w7.d<?> completion) {
                return (w7.d<m_2>) (w7.d) new WatchAd((w7.d) completion);
            }
        }

        return LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new WatchAd(null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The dialog is released before the manager is destroyed. The field keeps its reference
        // afterwards.
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.release();
        }

        // rewardedAdManager is set only when getActivity() was non-null in onViewCreated. If it is
        // still unset, the else branch ends in throw null.
        RewardedAdManager adManager = this.rewardedAdManager;
        if (adManager != null) {
            adManager.destroy();
        } else {
            d2.e_2.m("rewardedAdManager");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        d2.e_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // RewardedAdManager never receives a null user id; a missing id is passed as an empty
            // string.
            String userId = getUserManager().userRepository.userStorage.getUserId();
            if (userId == null) {
                userId = "";
            }
            this.rewardedAdManager = new RewardedAdManager(activity, userId, null, 4);
        }

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        d2.e_2.d(viewLifecycleOwner, "viewLifecycleOwner");

        // The state and event collectors are launched before watchAd(). All three launches wait
        // for STARTED and then run in launch order.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new CollectStateCoroutine(this, null));

        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        d2.e_2.d(viewLifecycleOwner2, "viewLifecycleOwner");

        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2).launchWhenStarted(new CollectEventsCoroutine(this, null));

        // The ad flow starts again with every new view, including one recreated after a
        // configuration change.
        watchAd();

    }
}
