package app.ui.menu;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ellato.R;
import com.ellato.ui.settings.MenuFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import menu.MenuViewCreatedCoroutine;

import util.OpenUrl;

/**
 * kind 0 logs the user out; any other kind opens the page for sending a request (feedback).
 */
public final class MenuActionListener implements View.OnClickListener {
    public final MenuFragment fragment;
    public final int kind;

    public MenuActionListener(MenuFragment menuFragment, int i) {
        this.fragment = menuFragment;
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MenuFragment menuFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Bound to the view lifecycle; the session end sends the app back to onboarding.
                LifecycleOwnerKt.getLifecycleScope(menuFragment.getViewLifecycleOwner()).launchWhenStarted((scope, c) -> new MenuViewCreatedCoroutine(menuFragment).invoke((Continuation<? super Unit>) c));
                return;
            default:
                OpenUrl.openUrl(menuFragment.requireContext(), menuFragment.getString(R.string.hotbot_submit_request_url));
        }
    }
}
