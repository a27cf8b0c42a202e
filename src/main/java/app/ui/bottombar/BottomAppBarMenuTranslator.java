/*
 * Runnable that sets the menu view's horizontal translation to the value the bar's d method
 * computes from the menu view, offset and animate flag; BottomAppBarMenuListener runs it directly
 * or posts it.
 */
package app.ui.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarMenuTranslator implements Runnable {
    public final BottomAppBar bottomBar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean animate;

    public BottomAppBarMenuTranslator(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int offset, boolean animate) {
        this.bottomBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void run() {
        this.menuView.setTranslationX(this.bottomBar.d(this.menuView, this.offset, this.animate));
    }
}
