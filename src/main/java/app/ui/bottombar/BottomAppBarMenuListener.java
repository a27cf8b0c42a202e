/*
 * Animator listener that, once an animation finishes without being cancelled, replaces the bar's
 * menu with a pending resource held in its w field and then shifts the ActionMenuView through
 * BottomAppBarMenuTranslator. A cancel sets a flag that makes the later end callback do nothing.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarMenuListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final BottomAppBar bottomBar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean animate;

    public BottomAppBarMenuListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int offset, boolean animate) {
        this.bottomBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Android still calls onAnimationEnd after onAnimationCancel, so this flag is what stops
        // the menu swap and the translation.
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bottomAppBar = this.bottomBar;
            int pendingMenuRes = bottomAppBar.w;
            boolean menuReplaced = pendingMenuRes != 0;
            if (pendingMenuRes != 0) {
                // w is reset to 0 before inflating so the same pending resource is not applied
                // twice; 0 means nothing is pending.
                bottomAppBar.w = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.inflateMenu(pendingMenuRes);
            }
            BottomAppBarMenuTranslator translator =
                    new BottomAppBarMenuTranslator(this.bottomBar, this.menuView, this.offset, this.animate);
            // Если меню было заменено, сдвиг выполняется после следующей раскладки
            if (menuReplaced) {
                // Freshly inflated menu items are not laid out yet, so the translation is posted
                // to run after layout; without a swap it runs immediately.
                this.menuView.post(translator);
            } else {
                translator.run();
            }
        }
    }
}
