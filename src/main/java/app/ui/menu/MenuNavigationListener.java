/*
 * Click handler for the menu's navigation entries: it keeps the fragment and a kind, and each
 * click turns the kind into a navigation action that navigate2 runs for that fragment.
 */
package app.ui.menu;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.core.NavigationExtensionsKt;

import com.ellato.R;
import com.ellato.ui.settings.MenuFragment;

/**
 * kind 0 opens the account screen, any other kind the settings screen.
 */
public final class MenuNavigationListener implements View.OnClickListener {
    public final MenuFragment fragment;
    public final int kind;

    public MenuNavigationListener(MenuFragment menuFragment, int i) {
        this.fragment = menuFragment;
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The action is built anew on each click and carries no arguments; the clicked view is not
        // read.
        NavigationExtensionsKt.navigate2(this.fragment, new ActionOnlyNavDirections(this.kind == 0 ? R.id.action_to_account : R.id.action_to_settings));
    }
}
