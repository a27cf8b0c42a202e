/*
 * Forwards a user toggle of the settings switch to SettingsViewModel by launching
 * SetAutoConnectOnWifiJob with the new checked state on the view model's scope.
 */
package app.ui.settings;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import com.ellato.ui.settings.settings.SettingsFragment;

import launcher.CoroutineLauncher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AutoConnectSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public AutoConnectSwitchListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsViewModel viewModel;
        // Only a pressed switch counts, so setChecked calls from code, which leave the switch
        // unpressed, start no job.
        if (compoundButton.isPressed()) {
            viewModel = this.fragment.getSettingsViewModel();
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, (scope, c) -> new SetAutoConnectOnWifiJob(viewModel, z).invoke((Continuation<? super Unit>) c), 3, null);
        }
    }
}
