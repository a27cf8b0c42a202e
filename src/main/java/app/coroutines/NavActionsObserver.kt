/*
 * Keeps the fragment's bottom navigation bar in step with actions from its view model. Each action
 * first selects the requested tab if it differs from the current one, then may navigate on to an
 * extra destination. Collection suspends until the flow ends, so observe must run inside a
 * coroutine.
 */
package app.coroutines

import com.ellato.ui.app.UserNavigationFragment
import kotlinx.coroutines.flow.FlowCollector

class NavActionsObserver(private val fragment: UserNavigationFragment) {

    class NavActionsCollector(private val fragment: UserNavigationFragment)
        : FlowCollector<BottomNavViewModel.BottomNavAction> {
        
        override suspend fun emit(value: BottomNavViewModel.BottomNavAction) {
            val viewBinding = UserNavigationFragment.viewBindingOf(fragment)


            val navBar = viewBinding.bottomNavigation
            val selectedItemId = navBar.selectedItemId
            val newItemId = value.bottomNavItemId

            // An unchanged tab is not set again; after a change, pending child fragment
            // transactions are run at once, before the optional destination navigation below, and
            // any exception from that flush is dropped.
            if (selectedItemId != newItemId) {
                navBar.selectedItemId = value.bottomNavItemId

                try {
                    fragment.childFragmentManager.executePendingTransactions()
                } catch (e: Exception) {}
            }


            val destId = value.destinationId
            if (destId != null) {
                // If navController or its value is null, the destination navigation is skipped
                // without notice.
                fragment.navController?.value?.navigate(destId)
            }
        }

    }
    
    suspend fun observe() {
        val navActionsFlow = fragment.viewModel.value.navActions
        val navActionsCollector = NavActionsCollector(fragment)
        
        navActionsFlow.collect(navActionsCollector)
    }
}
