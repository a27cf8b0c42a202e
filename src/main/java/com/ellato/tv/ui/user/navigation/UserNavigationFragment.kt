/*
 * Builds a TV browse screen with three icon headers (home, all locations and menu), each a PageRow
 * whose content fragment is made on demand by a factory keyed on header id. When the factory
 * builds a page it first calls RowSelectionAction. That action sets the title and, on the
 * locations page, may add a hint overlay to the root view; the other pages remove any hint. Each
 * hint overlay carries its coroutine job so clearHintViews can cancel it before detaching the
 * view.
 */
package com.ellato.tv.ui.user.navigation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Row
import androidx.lifecycle.lifecycleScope

import com.ellato.R

import hint.HintDisplayTask
import hint.HintView

import home.HomeFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import locations.LocationsFragment

import menu.MenuFragment

import navigation.HintDismissListener
import navigation.IconHeaderItem
import navigation.IconHeaderPresenterSelector
import navigation.NavigationStartedTask
import navigation.UserNavigationViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserNavigationFragment : BrowseSupportFragment() {
    /**
     * sharedViewModel scopes the view model to the host activity, so other fragments there get the
     * same instance.
     */
    private val viewModel by sharedViewModel<UserNavigationViewModel>()

    private lateinit var rowAdapter: ArrayObjectAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Headers are shown, and Back from a page returns focus to the header list.
        headersState = HEADERS_ENABLED
        isHeadersTransitionOnBackEnabled = true
        setHeaderPresenterSelector(IconHeaderPresenterSelector())
        rowAdapter = ArrayObjectAdapter(ListRowPresenter())
        // Header ids 1, 2 and 3 must match the ids handled in RowSelectionAction and
        // RowFragmentFactory.
        rowAdapter.add(
            PageRow(
                IconHeaderItem(
                    getString(R.string.home_title),
                    1L,
                    R.drawable.ic_home
                )
            )
        )
        rowAdapter.add(
            PageRow(
                IconHeaderItem(
                    getString(R.string.locations_all),
                    2L,
                    R.drawable.ic_location
                )
            )
        )
        rowAdapter.add(
            PageRow(
                IconHeaderItem(
                    getString(R.string.menu_title),
                    3L,
                    R.drawable.ic_more_vert
                )
            )
        )
        adapter = rowAdapter
        // Every PageRow goes through this factory, so its header id alone picks the page fragment.
        mainFragmentRegistry.registerFragment(
            PageRow::class.java,
            RowFragmentFactory(
                RowSelectionAction()
            )
        )
        // Runs the task once the view lifecycle reaches STARTED, suspending it while below that
        // state.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(NavigationStartedTask(this))
    }

    private inner class RowSelectionAction : ((Long) -> Unit) {
        override fun invoke(id: Long) {
            // Home and any unknown id get an empty title, e.g. id 1 gives "".
            title = when (id) {
                2L -> getString(R.string.locations)
                3L -> getString(R.string.menu_title)
                else -> ""
            }
            when (id) {
                2L -> {
                    val userRepository = viewModel.userManager.userRepository
                    // hint is shown only while it was never shown and more than a day (in ms) has passed
                    if (userRepository.hintShownCount() <= 0L && System.currentTimeMillis() - userRepository.firstLaunchTime() > 86_400_000L)
                        (view as? ViewGroup)?.also { rootView ->
                            clearHintViews()
                            // Earlier hints are removed first, so this path adds at most one;
                            // without a context no hint is built.
                            context?.also { context ->
                                HintView(
                                    context,
                                    R.drawable.ic_tv_remote_button,
                                    getString(R.string.press_and_hold_to_select_city),
                                    HintDismissListener(this@UserNavigationFragment)
                                ).let { hintView ->
                                    rootView.addView(hintView)
                                    // The job runs on the IO dispatcher in its own scope and is
                                    // stored on the view so clearHintViews can cancel it.
                                    hintView.job = CoroutineScope(Dispatchers.IO).launch(
                                        block = HintDisplayTask(hintView)
                                    )
                                }
                            }
                        }
                }
                else -> clearHintViews()
            }
        }
    }

    private class RowFragmentFactory(
        val onRowChanged: ((Long) -> Unit)
    ) : FragmentFactory<Fragment>() {
        override fun createFragment(rowObj: Any): Fragment {
            // A non-Row object throws here; an unknown id also throws, but only after onRowChanged
            // has already run.
            val current = (rowObj as? Row)
                ?: throw IllegalArgumentException(String.format("Invalid row %s", rowObj))
            onRowChanged(current.headerItem.id)
            return when (current.headerItem.id) {
                1L -> HomeFragment()
                2L -> LocationsFragment()
                3L -> MenuFragment()
                else -> throw IllegalArgumentException(String.format("Invalid row %s", rowObj))
            }
        }
    }

    /**
     * Cancels each HintView's job before removing the view from its parent, so its task is
     * cancelled along with it.
     */
    private fun clearHintViews() {
        (view as? ViewGroup)?.also { rootView ->
            rootView.children.forEach { view ->
                (view as? HintView)?.also { hintView ->
                    hintView.job?.cancel()
                    (hintView.parent as? ViewGroup)?.removeView(hintView)
                }
            }
        }
    }
}
