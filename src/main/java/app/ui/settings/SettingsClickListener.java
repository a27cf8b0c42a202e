/*
 * Click handler for two settings rows, chosen by kind. Kind 0 opens the location picker through
 * NavigateToLocationCoroutine once the view lifecycle is started. Any other value opens the system
 * VPN settings screen.
 */
package app.ui.settings;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ellato.ui.settings.settings.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SettingsFragment settingsFragment = this.fragment;
        switch (i) {
            case 0:
                LifecycleOwnerKt.getLifecycleScope(settingsFragment.getViewLifecycleOwner()).launchWhenStarted(new NavigateToLocationCoroutine(settingsFragment, null));
                return;
            default:
                // Any exception from startActivity, for example when no activity handles the
                // action, is caught, and the click then does nothing.
                try {
                    Intent intent = new Intent("android.net.vpn.SETTINGS");
                    intent.setFlags(268435456);
                    settingsFragment.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
