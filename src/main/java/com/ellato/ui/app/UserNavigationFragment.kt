/*
 * Builds a bottom-tab screen in which each tab has its own NavHostFragment in the child fragment
 * manager, found again by a tag made from the tab's position. Setup runs once per view: from
 * onViewCreated on a fresh start, or from onViewStateRestored when restoring, so the bar's
 * selected item is already restored. Setup finds or creates every host, detaches all but the
 * selected one and publishes the selected controller in a StateFlow. The selection, reselection
 * and back-stack listeners share the tag map and that flow. onDestroyView clears the flow and
 * unregisters the back-stack listener.
 */
package com.ellato.ui.app

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ellato.R
import com.ellato.databinding.UserNavigationFragmentBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.navigation.BackStackListener
import app.navigation.NavHostItemSelectedListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.coroutines.BottomNavViewModel
import app.coroutines.NavActionsObserver

class UserNavigationFragment : Fragment(R.layout.user_navigation_fragment) {

    /**
     * Filled in only at the end of the launched setup, so readers see null before the view is
     * started and again after onDestroyView.
     */
    var navController: StateFlow<NavController?>? = null
    /**
     * Held so that onDestroyView can remove this exact listener instance.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    private val viewBinding: UserNavigationFragmentBinding by viewBinding(UserNavigationFragmentBinding::bind)

    val viewModel: Lazy<BottomNavViewModel> = sharedViewModel()

    /**
     * The block waits until the view lifecycle is STARTED and is cancelled with the view, so it
     * never touches a destroyed binding.
     */
    private fun setupBottomNavigationBar(): Job = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        val bottomNavigationBar = viewBinding.bottomNavigation

        // Pairs each menu item id with its graph resource; list order fixes each tag's index, and
        // the first pair is the start tab.
        val bottomNavigationIdMapping = listOf(
            R.id.home_navigation to R.xml.home_navigation,
            R.id.locations_navigation to R.xml.locations_navigation,
            R.id.settings_navigation to R.xml.settings_navigation
        )

        val navHostId = viewBinding.bottomNavigationNavHost.id

        val graphIdToTagMap = SparseArray<String>()
        val selectedNavController = MutableStateFlow<NavController?>(null)
        val startTabId = bottomNavigationIdMapping.first().first

        // Tags use the index in the unreordered list, so locations_navigation always maps to
        // "bottomNavigation#1", whichever tab is selected.
        bottomNavigationIdMapping.forEachIndexed { index, (graphId, _) ->
            val tag = "bottomNavigation#$index"
            graphIdToTagMap.put(graphId, tag)
        }

        // The selected item comes last so that its host is the one left attached
        val navigationItems = bottomNavigationIdMapping
            .filter { it.first != bottomNavigationBar.selectedItemId } +
                bottomNavigationIdMapping
                    .filter { it.first == bottomNavigationBar.selectedItemId }

        // With settings selected, the order is home, locations, settings: the first two are
        // detached and settings is attached.
        navigationItems.forEachIndexed { index, (graphId, navRes) ->
            val tag: String = graphIdToTagMap[graphId]

            // A host restored by the fragment manager under the same tag is reused; a new one is
            // committed at once so the attach or detach below can find it.
            val navHostFragment = childFragmentManager.findFragmentByTag(tag) as? NavHostFragment
                ?: NavHostFragment.create(navRes).also {
                    childFragmentManager.beginTransaction().add(navHostId, it, tag).commitNow()
                }

            val isFinalBottomNavigationItem = index == navigationItems.lastIndex

            if (isFinalBottomNavigationItem) {
                val navController = navHostFragment.navController
                selectedNavController.value = navController
                val isStartTab = startTabId == graphId
                childFragmentManager.beginTransaction()
                    .attach(navHostFragment)
                    .apply {
                        // The primary navigation fragment is set only when the selected tab is the
                        // start tab.
                        if (isStartTab) {
                            setPrimaryNavigationFragment(navHostFragment)
                        }
                    }
                    .commitNow()
            } else {
                childFragmentManager.beginTransaction()
                    .detach(navHostFragment)
                    .commitNow()
            }
        }

        // A mutable holder handed to the selection listener, so the current tab's tag can be
        // updated outside this block.
        val navigatedFragmentTag = Ref.ObjectRef<String?>()
        navigatedFragmentTag.element = graphIdToTagMap.get(bottomNavigationBar.selectedItemId)
        val startTabTag = graphIdToTagMap.get(startTabId)

        bottomNavigationBar.setOnItemSelectedListener(
            NavHostItemSelectedListener(
                fragmentManager = childFragmentManager,
                graphIdToTagMap = graphIdToTagMap,
                selectedItemTag = navigatedFragmentTag,
                firstItemTag = startTabTag,
                selectedNavController = selectedNavController as MutableStateFlow<NavController>
            )
        )

        bottomNavigationBar.setOnItemReselectedListener(
            NavHostItemReselectedListener(
                graphIdToTagMap,
                childFragmentManager
            )
        )

        val backStackChangedListener = BackStackListener(
            childFragmentManager,
            selectedNavController,
            bottomNavigationBar
        )

        childFragmentManager.addOnBackStackChangedListener(backStackChangedListener)

        // Only the read-only view of the flow is exposed to other classes.
        val navControllerAndListener = Pair(selectedNavController.asStateFlow(), backStackChangedListener)

        navController = navControllerAndListener.first
        backStackListener = navControllerAndListener.second
    }

    override fun onDestroyView() {
        super.onDestroyView()
        navController = null
        // Without this, the listener would stay on the child fragment manager and keep the old
        // view's bar.
        backStackListener?.let {
            childFragmentManager.removeOnBackStackChangedListener(it)
        }
        backStackListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A restored view runs setup from onViewStateRestored instead, so setup is launched
        // exactly once per view.
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }

        // Unlike setup, the observer is started on every view creation.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NavActionsObserver(this@UserNavigationFragment).observe()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            setupBottomNavigationBar()
        }
    }

    companion object {
        // For the helpers outside this class (NavActionsObserver).
        fun viewBindingOf(fragment: UserNavigationFragment): UserNavigationFragmentBinding = fragment.viewBinding
    }
}
