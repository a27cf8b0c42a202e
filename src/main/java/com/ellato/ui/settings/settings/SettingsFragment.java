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

import by.kirich1409.viewbindingdelegate.l_2;

import app.common.k0_2;
import app.common.x_2;

import reflection.callables.h;

import com.ellato.R;
import com.ellato.databinding.SettingFragmentBinding;

import java.util.Objects;

import k8.e_2;
import k8.f;
import k8.o_2;

import unnamed.i$j;

import v8.a_2;

import w8.j_2;
import w8.q_2;
import w8.w_2;

/**
 * Settings for protocol, auto-connect, kill switch and notifications. Which click listeners are
 * attached depends on the access state read in onViewCreated.
 */
public final class SettingsFragment extends BaseNavFragment {

    public static final h<Object>[] delegatedProperties;

    public final e_2 viewModel;

    public final by.kirich1409.viewbindingdelegate.q_2 viewBindingDelegate;

    public SettingsFragment() {
        super(R.layout.setting_fragment);
        this.viewBindingDelegate = l_2.d(this, SettingFragmentBinding.class, 1, i$j.a_5);
        ViewModelStoreSupplier owner = new ViewModelStoreSupplier(this);
        this.viewModel = f.b(3, new ViewModelResolver(this, null, owner, null));
    }

    static {
        q_2 viewBinding = new q_2(SettingsFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/SettingFragmentBinding;", 0);
        Objects.requireNonNull(w_2.a);
        delegatedProperties = new h[]{viewBinding};
    }

    /**
     * Static accessor for helpers that hold the fragment. It resolves the same delegated property
     * as the instance lookup in onViewCreated.
     */
    public static final SettingFragmentBinding getViewBinding(SettingsFragment fragment) {
        return (SettingFragmentBinding) fragment.viewBindingDelegate.a(fragment, delegatedProperties[0]);
    }

    public final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModel.getValue();
    }

    /**
     * Does nothing when the fragment has no context, so calling it after detach shows no dialog
     * and does not crash. The dialog can be cancelled, and its negative button does nothing.
     */
    public final void showCantUseAutoConnectionDialog() {
        Context context = getContext();
        if (context != null) {
            new AlertDialog.Builder(context).setMessage(context.getString(R.string.settings_cant_use_auto_connection_dialog_msg)).setCancelable(true).setPositiveButton(R.string.settings_cant_use_auto_connection_dialog_positive_btn, new DialogClickHandler(this, 1)).setNegativeButton(R.string.settings_cant_use_auto_connection_dialog_negative_btn, NoOpDialogListener.instance).create().show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the auto-connect settings, the auto-connect server and the
        // notification settings, and re-reads the protocol, so values changed while away are
        // shown.
        SettingsViewModel settingsViewModel = getViewModel();
        Objects.requireNonNull(settingsViewModel);
        m3.a_2.t(ViewModelKt.getViewModelScope(settingsViewModel), null, 0, new LoadAutoConnectSettingsCoroutine(settingsViewModel, null), 3, null);
        m3.a_2.t(ViewModelKt.getViewModelScope(settingsViewModel), null, 0, new LoadAutoConnectServerJob(settingsViewModel, null), 3, null);
        // Reset to Idle just before the notification load is launched, so an earlier outcome is
        // not shown again.
        settingsViewModel.notifySettingsState.setValue(ActionOutcome.Idle.INSTANCE);
        m3.a_2.t(ViewModelKt.getViewModelScope(settingsViewModel), null, 0, new LoadNotificationSettingsJob(settingsViewModel, null), 3, null);
        // The protocol is read directly here rather than in a coroutine.
        settingsViewModel.protocolState.setValue(settingsViewModel.vpnProtocolSettingsUseCase.getProtocol());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k0_2.f(view, "view");
        super.onViewCreated(view, bundle);
        LifecycleOwner owner = getViewLifecycleOwner();
        k0_2.e(owner, "viewLifecycleOwner");
        // Each of these collectors runs only while the view is started and ends with the view
        // lifecycle.
        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(new AutoConnectSettingsJob(this, null));
        LifecycleOwner owner2 = getViewLifecycleOwner();
        k0_2.e(owner2, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(owner2).launchWhenStarted(new AutoConnectServerJob(this, null));
        LifecycleOwner owner3 = getViewLifecycleOwner();
        k0_2.e(owner3, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(owner3).launchWhenStarted(new NotificationsSettingsJob(this, null));
        LifecycleOwner owner4 = getViewLifecycleOwner();
        k0_2.e(owner4, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(owner4).launchWhenStarted(new VpnProtocolJob(this, null));
        SettingFragmentBinding settingFragmentBinding = (SettingFragmentBinding) this.viewBindingDelegate.a(this, delegatedProperties[0]);
        final class BackClickCallback extends j_2 implements a_2 {
            public BackClickCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                NavigationExtensionsKt.navigateUp(SettingsFragment.this);
                return o_2.a;
            }
        }
        // Here the callback is assigned to the field directly rather than through setOnBackClick.
        settingFragmentBinding.appBar.onBackClick = new BackClickCallback();
        // The protocol switch listener is attached whatever the access state.
        settingFragmentBinding.protocolSwitch.setOnCheckedChangeListener(new ProtocolSwitchListener(this));
        // Without access, the auto-connect controls are disabled and clicks go to a shared listener instead.
        if (x_2.l(getViewModel().canUseAutoConnectUseCase.repository.state.getValue())) {
            settingFragmentBinding.autoConnectServerItem.setOnClickListener(new SettingsClickListener(this, 0));
            settingFragmentBinding.autoConnectSwitch.setOnCheckedChangeListener(new AutoConnectSwitchListener(this));
            settingFragmentBinding.killSwitch.setOnCheckedChangeListener(new KillSwitchSwitchListener(this));
        } else {
            // The shared listener set below replaces this one, so this listener never receives
            // clicks.
            settingFragmentBinding.autoConnectServerItem.setOnClickListener(new ActionClickListener(this, 7));
            // Both switches are disabled and made unclickable, so taps reach the containers, which
            // share one listener.
            settingFragmentBinding.autoConnectSwitch.setEnabled(false);
            settingFragmentBinding.autoConnectSwitch.setClickable(false);
            settingFragmentBinding.killSwitch.setEnabled(false);
            settingFragmentBinding.killSwitch.setClickable(false);
            androidx.navigation.c_2 listener = new androidx.navigation.c_2(this, 7);
            settingFragmentBinding.autoConnectContainer.setOnClickListener(listener);
            settingFragmentBinding.killSwitchContainer.setOnClickListener(listener);
            settingFragmentBinding.autoConnectServerItem.setOnClickListener(listener);
        }
        // Kill switch button access is checked separately from auto-connect, so the button can
        // work while the kill switch toggle above is disabled. Both checks run only once, so a
        // later change in access does not swap the listeners while this view exists.
        if (x_2.l(getViewModel().canUseKillSwitchUseCase.repository.state.getValue())) {
            settingFragmentBinding.killSwitchButton.setOnClickListener(new SettingsClickListener(this, 1));
        } else {
            settingFragmentBinding.killSwitchButton.setOnClickListener(new MultiClickListener(this, 6));
        }
    }
}
