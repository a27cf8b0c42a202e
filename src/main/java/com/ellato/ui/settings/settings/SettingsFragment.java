/*
 * Shows the main settings screen: notifications, auto-connect, kill switch and the current VPN
 * protocol. The constructor prepares a lazy view binding and a SettingsViewModel scoped to this
 * fragment. Each onResume reloads auto-connect and notification settings in the view model's scope
 * and reads the protocol again. onViewCreated starts four collectors that run while the view is
 * started, then wires click and switch listeners. Auto-connect and kill-switch listeners depend on
 * whether the current user state counts as premium.
 */
package com.ellato.ui.settings.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.core.ActionOutcome;
import app.core.NavigationExtensionsKt;
import app.chooseplan.actions.DialogClickHandler;
import app.ui.accounttype.ActionClickListener;
import app.ui.accounttype.MultiClickListener;
import app.coroutines.ToastViewModel;
import app.ui.base.BaseNavFragment;
import app.ui.settings.AutoConnectServerJob;
import app.ui.settings.AutoConnectSettingsJob;
import app.ui.settings.AutoConnectSwitchListener;
import app.ui.settings.KillSwitchSwitchListener;
import app.ui.settings.LoadAutoConnectServerJob;
import app.ui.settings.LoadAutoConnectSettingsCoroutine;
import app.ui.settings.LoadNotificationSettingsJob;
import app.ui.settings.NoOpDialogListener;
import app.ui.settings.NotificationsSettingsJob;
import app.ui.settings.ProtocolSwitchListener;
import app.ui.settings.SettingsClickListener;
import app.ui.settings.SettingsViewModel;
import app.ui.settings.VpnProtocolJob;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import kotlin.jvm.internal.Intrinsics;
import app.common.UserStateExt;

import kotlin.reflect.KProperty;

import com.ellato.R;
import com.ellato.databinding.SettingFragmentBinding;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SettingsFragment extends BaseNavFragment {

    /**
     * Property metadata for the binding delegate; index 0 is viewBinding, set in the static block.
     */
    public static final KProperty<Object>[] delegatedProperties;

    /**
     * Resolved on first access without locking, so it is meant to be read on the main thread only.
     */
    public final Lazy<SettingsViewModel> viewModel;

    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty viewBindingDelegate;

    public SettingsFragment() {
        super(R.layout.setting_fragment);
        // The binding is built from requireView, which throws when the fragment has no view.
        this.viewBindingDelegate = FragmentViewBindings.viewBindingFragment(this, (SettingsFragment f) -> SettingFragmentBinding.bind(f.requireView()));
        ViewModelStoreSupplier owner = new ViewModelStoreSupplier(this);
        // The view model is kept in this fragment's own store, because the supplier returns the
        // fragment as owner.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, owner, null));
    }

    static {
        PropertyReference1Impl viewBinding = new PropertyReference1Impl(SettingsFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/SettingFragmentBinding;", 0);
        delegatedProperties = new KProperty[]{viewBinding};
    }

    /**
     * Static accessor so outside code can reach the binding; it has the same view-lifetime limit
     * as the delegate.
     */
    public static final SettingFragmentBinding getViewBinding(SettingsFragment fragment) {
        return (SettingFragmentBinding) fragment.viewBindingDelegate.getValue(fragment, delegatedProperties[0]);
    }

    /**
     * The first call resolves the view model through Koin; later calls return the same instance.
     */
    public final SettingsViewModel getSettingsViewModel() {
        return (SettingsViewModel) this.viewModel.getValue();
    }

    /** The binding of the current view, as the Kotlin collectors read it. */
    public final SettingFragmentBinding getRequireBinding() {
        return getViewBinding(this);
    }

    /** The activity-wide view model that shows toasts. */
    public final ToastViewModel getToastViewModel() {
        return getViewModel();
    }

    /**
     * Does nothing when the fragment is detached and getContext is null. The dialog can be
     * dismissed by back or an outside tap, because setCancelable(true) is set.
     */
    public final void showCantUseAutoConnectionDialog() {
        Context context = getContext();
        if (context != null) {
            new AlertDialog.Builder(context).setMessage(context.getString(R.string.settings_cant_use_auto_connection_dialog_msg)).setCancelable(true).setPositiveButton(R.string.settings_cant_use_auto_connection_dialog_positive_btn, new DialogClickHandler(this, 1)).setNegativeButton(R.string.settings_cant_use_auto_connection_dialog_negative_btn, NoOpDialogListener.INSTANCE).create().show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SettingsViewModel settingsViewModel = getSettingsViewModel();
        // Throws NullPointerException if the view model could not be resolved, before any
        // coroutine is launched.
        Objects.requireNonNull(settingsViewModel);
        // The three loads are independent coroutines in the view model's scope. They are cancelled
        // only when the view model is cleared, not when the fragment pauses, and their completion
        // order is not fixed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAutoConnectSettingsCoroutine(settingsViewModel, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new LoadAutoConnectServerJob(settingsViewModel).invoke((Continuation<? super Unit>) c));
        // The notification state goes back to Idle on every resume, before the notification
        // settings reload is launched.
        settingsViewModel.notifySettingsState.setValue(ActionOutcome.Idle.INSTANCE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new LoadNotificationSettingsJob(settingsViewModel).invoke((Continuation<? super Unit>) c));
        // Read synchronously, so protocolState already holds the current protocol when onResume
        // returns.
        settingsViewModel.protocolState.setValue(settingsViewModel.vpnProtocolSettingsUseCase.getVpnProtocol());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Each collector is bound to the view lifecycle and runs only while the view is at least
        // STARTED. All four are cancelled when the view is destroyed.
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((s, c) -> new AutoConnectSettingsJob(this).run((Continuation<? super Unit>) c));
        LifecycleOwner owner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner2, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(owner2).launchWhenStarted((s, c) -> new AutoConnectServerJob(this).run((Continuation<? super Unit>) c));
        LifecycleOwner owner3 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner3, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(owner3).launchWhenStarted((s, c) -> new NotificationsSettingsJob(this).run((Continuation<? super Unit>) c));
        LifecycleOwner owner4 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner4, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(owner4).launchWhenStarted((s, c) -> new VpnProtocolJob(this).run((Continuation<? super Unit>) c));
        // Same lookup as getViewBinding(this), done directly on the delegate.
        SettingFragmentBinding settingFragmentBinding = (SettingFragmentBinding) this.viewBindingDelegate.getValue(this, delegatedProperties[0]);
        final class BackClickCallback extends Lambda implements Function0 {
            public BackClickCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                NavigationExtensionsKt.navigateUp(SettingsFragment.this);
                return Unit.INSTANCE;
            }
        }
        // The back callback is assigned straight to the app bar's field and always navigates up.
        settingFragmentBinding.appBar.onBackClick = new BackClickCallback();
        // The notifications switch reports its changes through a ProtocolSwitchListener built on
        // this fragment.
        settingFragmentBinding.notifications.setOnCheckedChangeListener(new ProtocolSwitchListener(this));
        // Without access, the auto-connect controls are disabled and clicks go to a shared listener instead.
        if (UserStateExt.isPremium(getSettingsViewModel().canUseAutoConnectUseCase.repository.state.getValue())) {
            settingFragmentBinding.autoConnectSection.setOnClickListener(new SettingsClickListener(this, 0));
            settingFragmentBinding.autoConnectWifi.setOnCheckedChangeListener(new AutoConnectSwitchListener(this));
            settingFragmentBinding.autoConnectMobile.setOnCheckedChangeListener(new KillSwitchSwitchListener(this));
        } else {
            settingFragmentBinding.autoConnectSection.setOnClickListener(new ActionClickListener(this, 7));
            // Disabled and non-clickable switches cannot be toggled, so taps land on their section
            // rows.
            settingFragmentBinding.autoConnectWifi.setEnabled(false);
            settingFragmentBinding.autoConnectWifi.setClickable(false);
            settingFragmentBinding.autoConnectMobile.setEnabled(false);
            settingFragmentBinding.autoConnectMobile.setClickable(false);
            // One listener serves all three auto-connect rows, so a tap on any of them opens the
            // can't-use dialog.
            View.OnClickListener listener = v -> showCantUseAutoConnectionDialog();
            settingFragmentBinding.autoConnectWifiSection.setOnClickListener(listener);
            settingFragmentBinding.autoConnectMobileSection.setOnClickListener(listener);
            settingFragmentBinding.autoConnectSection.setOnClickListener(listener);
        }
        // The kill switch is gated by its own use case's repository state, separately from
        // auto-connect.
        if (UserStateExt.isPremium(getSettingsViewModel().canUseKillSwitchUseCase.repository.state.getValue())) {
            settingFragmentBinding.killSwitchSection.setOnClickListener(new SettingsClickListener(this, 1));
        } else {
            // Users who are not premium get a MultiClickListener with code 6 instead of the
            // settings click handler.
            settingFragmentBinding.killSwitchSection.setOnClickListener(new MultiClickListener(this, 6));
        }
    }
}
