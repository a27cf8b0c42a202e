/*
 * One dialog click handler serves two screens, chosen by kind. Kind 0 treats the target as a
 * SettingsFragment and launches ChoosePlanAutoConnectCoroutine once its view lifecycle is started.
 * Any other kind treats the target as a SplashFragment and finishes its activity.
 */
package app.ui.settings;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.base.BaseNavFragment;

import com.ellato.ui.settings.settings.SettingsFragment;
import com.ellato.ui.splash.SplashFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Must match the target's real type, 0 for SettingsFragment and any other value for
     * SplashFragment, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(BaseNavFragment baseNavFragment, int i) {
        this.kind = i;
        this.target = baseNavFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                LifecycleOwnerKt.getLifecycleScope(settingsFragment.getViewLifecycleOwner()).launchWhenStarted(new ChoosePlanAutoConnectCoroutine(settingsFragment, null));
                return;
            default:
                SplashFragment splashFragment = (SplashFragment) obj;
                Activity activity = splashFragment.getActivity();
                // A detached fragment has no activity, so the click then does nothing.
                if (activity == null) {
                    return;
                }
                activity.finish();
                return;
        }
    }
}
