/*
 * Keeps a bottom navigation bar in step with the fragment back stack. On each change it finds the
 * current NavHostFragment and selects the bar item whose id equals that host's graph id. It then
 * makes sure the controller held in the shared state flow has a current destination. The flow is
 * only read here, so whatever publishes the selected controller must do so before back stack
 * changes arrive.
 */
package app.navigation;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.measurement.AppUtils;

import com.google.android.material.navigation.NavigationBarView;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
  public final BottomNavigationView bottomNavView;
  public final FragmentManager fragmentManager;
  public final MutableStateFlow selectedNavController;

  public BackStackListener(FragmentManager fragmentManager,
      MutableStateFlow navControllerLiveData, BottomNavigationView navigationBarView) {
    super();
    this.fragmentManager = fragmentManager;
    this.selectedNavController = navControllerLiveData;
    this.bottomNavView = navigationBarView;
  }

  @Override
  public final void onBackStackChanged() {
    FragmentManager fragmentManager = this.fragmentManager;
    MutableStateFlow navControllerLiveData = this.selectedNavController;
    NavigationBarView navigationBarView = this.bottomNavView;
    // Fails fast if a constructor argument was null; the quoted names only appear in the error
    // message.
    Intrinsics.checkNotNullParameter(fragmentManager, "$fragmentManager");
    Intrinsics.checkNotNullParameter(navControllerLiveData, "$selectedNavController");
    Intrinsics.checkNotNullParameter(navigationBarView, "$this_setupWithNavController");
    NavHostFragment findNavHostFragment = AppUtils.findNavHostFragment(fragmentManager);
    if (findNavHostFragment != null) {
      int selectedItemId = navigationBarView.getSelectedItemId();
      int id = findNavHostFragment.getNavController().getGraph().getId();
      // The selection changes only when it differs from the graph id, which relies on the bar's
      // item ids being the graph ids.
      if (selectedItemId != id) {
        navigationBarView.setSelectedItemId(findNavHostFragment.getNavController().getGraph().getId());
      }
    }
    NavController navController = (NavController) navControllerLiveData.getValue();
    // A controller left with no current destination navigates to its own graph id, which brings it
    // back to the graph's start destination.
    if (navController != null && navController.getCurrentDestination() == null) {
      navController.navigate(navController.getGraph().getId());
    }
  }
}
