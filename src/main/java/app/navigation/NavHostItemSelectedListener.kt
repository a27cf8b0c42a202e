package app.navigation

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.measurement.AppUtils
import com.google.android.material.navigation.NavigationBarView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Item selection listener for a navigation bar whose items each host their own
 * [NavHostFragment]; records the back stack entries when switching between them.
 */
class NavHostItemSelectedListener(
    val fragmentManager: FragmentManager,
    val graphIdToTagMap: SparseArray<String>,
    val selectedItemTag: Ref.ObjectRef<String?>,
    val firstItemTag: String,
    val selectedNavController: MutableStateFlow<NavController>,
) : NavigationBarView.OnItemSelectedListener {
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    // Committing fragment transactions after state is saved would throw, so the selection is
    // refused.
    if (fragmentManager.isStateSaved) {
      return false
    }

    // First determine what tag name was given the selected menu item
    val newlySelectedItemTag = graphIdToTagMap[item.itemId]
    if (selectedItemTag.element == newlySelectedItemTag) {
      // Bail if the selected item is the same as the newly selected item
      return false
    }

    // Find the currently shown NavHostFragment and the tag of its graph
    val currentFragment: NavHostFragment? = AppUtils.findNavHostFragment(fragmentManager)
    val currentRootItemTag: String? =
        if (currentFragment != null &&
            graphIdToTagMap.indexOfKey(currentFragment.navController.graph.id) >= 0
        ) graphIdToTagMap[currentFragment.navController.graph.id] else null
    // The shown stack already belongs to the chosen item, so only the selection state and
    // controller are updated, with no transaction.
    if (currentRootItemTag != null && currentRootItemTag == newlySelectedItemTag) {
      // Bail if we're already on the "top" of newly selected item stack
      selectedItemTag.element = newlySelectedItemTag
      val shownFragment: NavHostFragment? = AppUtils.findNavHostFragment(fragmentManager)
      if (shownFragment != null) {
        selectedNavController.value = shownFragment.navController
      }
      return true
    }

    // First get a reference to the new selected fragment
    val selectedFragment: NavHostFragment =
        fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

    // Check whether the newly selected item is already on the back stack
    if (AppUtils.navigationBarHasBackStackEntryNamed(fragmentManager, newlySelectedItemTag) ||
        newlySelectedItemTag == firstItemTag
    ) {
      // Save the names of the fragments we need to traverse and the back stack entries
      // we need to swap out
      // *before* the popBackStack call below
      val fragmentsToNavigateTo: MutableList<String> = mutableListOf<String>()
      // Stays on the first item's tag when the destination is the bottom entry or is not found at
      // all.
      var destinationGraphToPopTo: String? = firstItemTag // default to initial
      // Walks from top to bottom, collecting names above the destination; e.g. stack [b, c, d]
      // choosing c collects d, and b becomes the pop target.
      for (i in fragmentManager.backStackEntryCount - 1 downTo 0) {
        val entry: FragmentManager.BackStackEntry = fragmentManager.getBackStackEntryAt(i)

        // We've reached the destination, record the entry before it
        if (entry.name == newlySelectedItemTag) {
          if (i > 0) {
            destinationGraphToPopTo = fragmentManager.getBackStackEntryAt(i - 1).name
          }
          break
        }

        // Record the entries above the destination
        val entryName: String?
        entryName = entry.name
        if (entryName != null) {
          fragmentsToNavigateTo.add(entryName)
        }
      }
      // Reversed into bottom-to-top order, then the selected tag is appended so it is added last,
      // e.g. [d, c].
      fragmentsToNavigateTo.reverse()
      fragmentsToNavigateTo.add(newlySelectedItemTag)

      // Next: try to pop the older fragment so we don't have a duplicate entry on the back stack
      fragmentManager.popBackStack(
          if (AppUtils.navigationBarHasBackStackEntryNamed(fragmentManager, newlySelectedItemTag))
              newlySelectedItemTag
          else if (fragmentManager.backStackEntryCount > 0) {
            // When the tag is not on the stack (the first item), everything is popped from the
            // bottom entry up.
            fragmentManager.getBackStackEntryAt(0).name
          } else null,
          FragmentManager.POP_BACK_STACK_INCLUSIVE,
      )
      // Then walk the fragments down to the destination fragment and add them
      var priorFragmentTag: String? = destinationGraphToPopTo
      // Each transaction detaches the previous fragment and attaches the next, replaying the saved
      // order so the back stack ends on the selected item.
      fragmentsToNavigateTo.forEachIndexed { index, fragmentTag ->
        val destinationFragment: Fragment = fragmentManager.findFragmentByTag(fragmentTag)!!
        val toReuse: FragmentTransaction =
            fragmentManager
                .beginTransaction()
                .attach(destinationFragment)
                .setPrimaryNavigationFragment(destinationFragment)
        if (priorFragmentTag != fragmentTag) {
          toReuse.detach(fragmentManager.findFragmentByTag(priorFragmentTag)!!)
        }
        if (index != 0 || fragmentTag != firstItemTag) {
          // The initial tab is not recorded when it is the first fragment restored
          toReuse.addToBackStack(fragmentTag)
        }
        toReuse.setReorderingAllowed(true).commit()
        priorFragmentTag = fragmentTag
      }
    } else {
      // For an item not yet on the back stack, one transaction swaps the current fragment for the
      // selected one and records it under the new tag.
      val fragmentTransaction: FragmentTransaction =
          fragmentManager
              .beginTransaction()
              .attach(selectedFragment)
              .setPrimaryNavigationFragment(selectedFragment)

      // Detach the current fragment
      fragmentTransaction
          .detach(fragmentManager.findFragmentByTag(selectedItemTag.element)!!)
          .addToBackStack(newlySelectedItemTag)
          .setReorderingAllowed(true)
          .commit()
    }
    selectedItemTag.element = newlySelectedItemTag
    selectedNavController.value = selectedFragment.navController
    return true
  }
}
