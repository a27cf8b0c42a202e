/*
 * Animator listener for the bar's show animation. It increments the bar's v counter when the
 * animation starts. When the animation ends it calls BottomAppBar.a on the bar and clears the
 * bar's r reference.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarShowListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomBar;

    public BottomAppBarShowListener(BottomAppBar bottomAppBar) {
        this.bottomBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.a(bottomBar);
        bottomBar.r = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        bottomBar.v++;
    }
}
