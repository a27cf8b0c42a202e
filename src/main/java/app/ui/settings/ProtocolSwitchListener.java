/*
 * Handles a user toggle of a settings switch by launching SetNotificationsStatusJob with the new
 * checked state. Its Job is kept in SettingsViewModel.job so that a later toggle can cancel it.
 */
package app.ui.settings;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import com.ellato.ui.settings.settings.SettingsFragment;

import app.core.ActionOutcome;

import kotlinx.coroutines.Job;

import launcher.CoroutineLauncher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProtocolSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public ProtocolSwitchListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsViewModel viewModel;
        SettingsFragment settingsFragment = this.fragment;
        // Changes made from code do not press the switch and are ignored.
        if (compoundButton.isPressed()) {
            viewModel = settingsFragment.getSettingsViewModel();
            // Cancel the previous request before starting a new one
            Job job = viewModel.job;
            if (job != null) {
                job.cancel(null);
            }
            // Resets the outcome to Idle before the new job starts, so collectors of
            // notifySettingsFlow stop showing the previous toggle's outcome.
            viewModel.notifySettingsState.setValue(ActionOutcome.Idle.INSTANCE);
            viewModel.job = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, (scope, c) -> new SetNotificationsStatusJob(viewModel, z).invoke((Continuation<? super Unit>) c), 3, null);
        }
    }
}
