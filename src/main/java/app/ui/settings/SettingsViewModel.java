/*
 * Holds the settings screen's state as MutableStateFlows, each paired with a read-only view from
 * asStateFlow, along with the settings use cases that the coroutines and switch listeners call.
 * LoadAutoConnectSettingsCoroutine fills autoConnectState. ProtocolSwitchListener resets
 * notifySettingsState and stores its running job in job. The protocol flow starts from the use
 * case's current protocol.
 */
package app.ui.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.domain.connection.AutoConnectServerSettingsUseCase;
import app.domain.connection.AutoConnectToggle;
import app.domain.connection.UserSettingsHolder;
import app.domain.connection.VpnProtocolSettingsUseCase;

import app.core.ActionOutcome;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import launcher.CoroutineLauncher;

import app.model.AutoConnectSettings;

import app.servers2.ServerEntity;

import userusecase.CanUseAutoConnectUseCase;
import userusecase.CanUseKillSwitchUseCase;

import connection.ConnectionListener;

/**
 * View model responsible for Settings UI.
 */
public final class SettingsViewModel extends ViewModel {

    public final UserSettingsHolder notifySettingsUseCase;
    public final AutoConnectToggle autoConnectSettingsUseCase;
    public final AutoConnectServerSettingsUseCase autoConnectServerSettingsUseCase;
    public final CanUseAutoConnectUseCase canUseAutoConnectUseCase;
    public final CanUseKillSwitchUseCase canUseKillSwitchUseCase;
    public final VpnProtocolSettingsUseCase vpnProtocolSettingsUseCase;
    /**
     * Starts null, and the first user toggle in ProtocolSwitchListener sets it to Idle.
     */
    public final MutableStateFlow<ActionOutcome<Boolean>> notifySettingsState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<ActionOutcome<Boolean>> notifySettingsFlow = FlowKt.asStateFlow(notifySettingsState);
    /**
     * Null until loadAutoConnectSettings has run and its coroutine has set a value.
     */
    public final MutableStateFlow<AutoConnectSettings> autoConnectState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<AutoConnectSettings> autoConnectFlow = FlowKt.asStateFlow(autoConnectState);
    public final MutableStateFlow<ServerEntity> killSwitchState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<ServerEntity> killSwitchFlow = FlowKt.asStateFlow(killSwitchState);
    public final MutableStateFlow<ConnectionListener> protocolState;
    public final StateFlow<ConnectionListener> protocolFlow;
    /**
     * Latest job launched by ProtocolSwitchListener, or null before the first toggle; each new
     * toggle cancels it and replaces it.
     */
    public Job job;


    public SettingsViewModel(
            UserSettingsHolder notifySettingsUseCase,
            AutoConnectToggle autoConnectSettingsUseCase,
            AutoConnectServerSettingsUseCase autoConnectServerSettingsUseCase,
            CanUseAutoConnectUseCase canUseAutoConnectUseCase,
            CanUseKillSwitchUseCase canUseKillSwitchUseCase,
            VpnProtocolSettingsUseCase vpnProtocolSettingsUseCase
            ) {
        this.notifySettingsUseCase = notifySettingsUseCase;
        this.autoConnectSettingsUseCase = autoConnectSettingsUseCase;
        this.autoConnectServerSettingsUseCase = autoConnectServerSettingsUseCase;
        this.canUseAutoConnectUseCase = canUseAutoConnectUseCase;
        this.canUseKillSwitchUseCase = canUseKillSwitchUseCase;
        this.vpnProtocolSettingsUseCase = vpnProtocolSettingsUseCase;
        // Seeded here rather than in a field initializer because it needs the constructor's use
        // case parameter, which field initializers cannot reach.
        this.protocolState = StateFlowKt.MutableStateFlow(vpnProtocolSettingsUseCase.getVpnProtocol());
        this.protocolFlow = FlowKt.asStateFlow(protocolState);
    }

    /**
     * Static entry point that launches LoadAutoConnectSettingsCoroutine on the view model's scope
     * and returns without waiting for it.
     */
    public static final void loadAutoConnectSettings(SettingsViewModel viewModel) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new LoadAutoConnectSettingsCoroutine(viewModel, null), 3, null);
    }
}
