/*
 * Click handler for the home screen: type 0 toggles the VPN connection, and any other type runs
 * the fragment's upgrade flow.
 */
package app.home.observers;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.common.Intrinsics;
import app.launch.CoroutineBuilders;
import app.vpn.ToggleConnectionRoutine;
import app.vpn.VpnViewModel;

import com.ellato.ui.home.HomeFragment;

import java.util.Objects;

public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                VpnViewModel vpnViewModel = homeFragment.getVpnViewModel();
                Objects.requireNonNull(vpnViewModel);
                // ToggleConnectionRoutine runs in the VPN view model's scope rather than the
                // fragment's. It keeps running if the view goes away and is cancelled only when
                // that view model is cleared. The trailing arguments leave the context and start
                // mode at their defaults.
                CoroutineBuilders.launch$default(ViewModelKt.getViewModelScope(vpnViewModel), null, 0, new ToggleConnectionRoutine(vpnViewModel, null), 3, null);
                return;
            }
            default: {
                HomeFragment homeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.onUpgradeClicked();
                return;
            }
        }
    }
}
