/*
 * Constructed with a navigation controller, a flag and a target, none of which it keeps.
 */
package unnamed;

import androidx.navigation.NavController;

public final class NavDestinationListener implements s2.g_2.a_2 {
    public NavDestinationListener(NavController navController, boolean flag, s2.g_2 target) {
        super();
    }
}
