/*
 * A zero-argument callback that forces the app-rating conditions held by the home fragment's VPN
 * view model to update, then returns Unit.
 */
package app.home.observers;

import com.ellato.ui.home.HomeFragment;

import app.functions.Callback;
import app.lambdas.Lambda;
import app.types.Unit;

public final class HomeRefreshAction extends Lambda implements Callback {
    public final HomeFragment fragment;

    public HomeRefreshAction(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke() {
        this.fragment.getVpnViewModel().appRating.conditions.forceUpdate();
        return Unit.INSTANCE;
    }
}
