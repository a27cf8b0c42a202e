package com.ellato.ui.locations

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.locations2.LocationListItem
import app.locations2.LocationsErrorView
import com.ellato.R
import com.ellato.host.Host
import com.ellato.host.TestBackend
import com.ellato.ui.settings.SettingsScreens
import com.ellato.ui.settings.selectlocation.SelectLocationFragment
import com.ellato.ui.settings.settings.SettingsFragment
import com.ellato.ui.view.LocationsListItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The list's rows as laid out now. */
private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

/** The Locations tab and the auto-connect location picker. */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocationsJobsTest {
    @After
    fun tearDown() = Host.stop()

    @Test
    fun listShowsCountriesGroupedWithTheRecommendedOne() {
        // Opens the locations fragment on the Locations tab for a newly signed-up account; the
        // lambda is given the email that open picks.
        SettingsScreens.open(R.id.locations_navigation, R.id.locations_fragment) { email -> signUp(email, SettingsScreens.PASSWORD) }
        val fragment = SettingsScreens.current() as LocationsFragment
        val model = LocationsFragment.getLocationsModel(fragment)
        // The model fills asynchronously, so reading it before a country item arrives could see an
        // empty or partial list; items is then one snapshot checked for both a group header and a
        // country.
        Host.waitUntil { model.locations.value.any { it is LocationListItem.CountryItem } }
        val items = model.locations.value
        assertTrue("$items", items.any { it is LocationListItem.GroupHeaderItem })
        assertTrue("$items", items.any { it is LocationListItem.CountryItem })
        val list = fragment.binding!!.locations
        // A filled model does not mean rows are laid out yet, so the test waits for at least one
        // child before reading the list's texts.
        Host.waitUntil { list.childCount > 0 }
        val texts = Host.texts(list)
        // Passes only if some laid-out row shows the locations_recommended string.
        assertTrue("$texts", texts.contains(fragment.getString(R.string.locations_recommended)))
    }

    @Test
    fun autoConnectPickerStoresAndShowsTheChoice() {
        // With no destination ids, open lands on the screen whose settings item is clicked next;
        // the path to the picker is menu, then settings, then auto-connect, and each step waits
        // for its destination before current() is cast.
        SettingsScreens.open { email -> registerAccount(email, SettingsScreens.PASSWORD, "no-purchase") }
        SettingsScreens.current()!!.requireView().findViewById<View>(R.id.settings_section)!!.performClick()
        SettingsScreens.waitFor(R.id.settings_fragment)
        (SettingsScreens.current() as SettingsFragment).requireBinding.autoConnectSection.performClick()
        SettingsScreens.waitFor(R.id.select_location_fragment)
        val picker = SettingsScreens.current() as SelectLocationFragment
        val list = picker.binding.locationsList
        // Picker rows arrive later and the list also holds other row types, so only
        // LocationsListItemView rows count.
        Host.waitUntil { rows(list).any { it is LocationsListItemView } }
        // The last location row is picked, and its first text is the name used from here on to
        // find it again and to check the settings label.
        val row = rows(list).filterIsInstance<LocationsListItemView>().last()
        val chosen = Host.texts(row).first()
        row.findViewById<View>(R.id.radio_button)!!.performClick()
        // Rows are read again instead of reusing row, because the list may rebind after the click;
        // a row counts only if it is checked and its first text is the chosen name.
        Host.waitUntil { rows(list).filterIsInstance<LocationsListItemView>().any { it.checked && Host.texts(it).first() == chosen } }
        assertTrue(rows(list).filterIsInstance<LocationsListItemView>().any { it.checked && Host.texts(it).first() == chosen })

        // Going back up to settings checks that the choice outlives the picker and is shown in the
        // auto-connect label.
        SettingsScreens.tab().navigateUp()
        SettingsScreens.waitFor(R.id.settings_fragment)
        val label = (SettingsScreens.current() as SettingsFragment).requireBinding.autoConnectLocation
        // contains rather than equals, so the label may show text around the location name.
        Host.waitUntil { label.text.contains(chosen) }
        assertTrue("${label.text} / $chosen", label.text.contains(chosen))
    }
}

/** Expanding, collapsing, connecting and favourites on the Locations tab. */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocationsListJobsTest {
    @After
    fun tearDown() = Host.stop()

    /**
     * Waits for a country item before returning, so every test starts with a filled model.
     */
    private fun openTab(): LocationsFragment {
        SettingsScreens.open(R.id.locations_navigation, R.id.locations_fragment) { email -> signUp(email, SettingsScreens.PASSWORD) }
        val fragment = SettingsScreens.current() as LocationsFragment
        Host.waitUntil { LocationsFragment.getLocationsModel(fragment).locations.value.any { it is LocationListItem.CountryItem } }
        return fragment
    }

    /**
     * Reads the model's value on each call, so every caller sees the latest list and never a stale
     * snapshot.
     */
    private fun items(fragment: LocationsFragment) = LocationsFragment.getLocationsModel(fragment).locations.value

    /** The list's row that shows [item]. */
    private fun rowOf(fragment: LocationsFragment, item: LocationListItem): LocationsListItemView = rowOf(fragment) { it == item }

    /**
     * Waits until the adapter reports as many items as the model and a match exists, takes the
     * first matching model index, scrolls there so the RecyclerView binds a holder at that
     * position, waits for the holder and returns its item view cast to LocationsListItemView.
     */
    private fun rowOf(fragment: LocationsFragment, which: (LocationListItem) -> Boolean): LocationsListItemView {
        val list = fragment.binding!!.locations
        // Without the count check, an index taken from the model could point at a different row in
        // an adapter that has not yet taken the new list.
        Host.waitUntil { list.adapter?.itemCount == items(fragment).size && items(fragment).any(which) }
        val position = items(fragment).indexOfFirst(which)
        list.scrollToPosition(position)
        Host.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView as LocationsListItemView
    }

    @Test
    fun countryExpandsAndCollapsesAndTappingAServerConnects() {
        val fragment = openTab()
        val country = items(fragment).filterIsInstance<LocationListItem.CountryItem>().last()
        val code = country.countryEntity.countryCode
        // Servers are filtered by the country's list type as well as its code, so servers of the
        // same country listed under another list type do not count.
        fun servers() = items(fragment).filterIsInstance<LocationListItem.ServerItem>().filter { it.listType == country.listType && it.serverEntity.countryCode == code }
        rowOf(fragment, country).findViewById<View>(R.id.group_indicator)!!.performClick()
        Host.waitUntil { servers().isNotEmpty() }
        assertTrue(servers().isNotEmpty())

        // Tapping the expanded country's indicator again collapses it.
        val expanded = items(fragment).first { it is LocationListItem.CountryItem && it.countryEntity.countryCode == code && it.listType == country.listType }
        rowOf(fragment, expanded).findViewById<View>(R.id.group_indicator)!!.performClick()
        Host.waitUntil { servers().isEmpty() }
        assertTrue(servers().isEmpty())
        val collapsed = items(fragment).first { it is LocationListItem.CountryItem && it.countryEntity.countryCode == code && it.listType == country.listType }
        // A third click expands the country again so that one of its servers can be tapped.
        rowOf(fragment, collapsed).findViewById<View>(R.id.group_indicator)!!.performClick()
        Host.waitUntil { servers().isNotEmpty() }

        val server = servers().first()
        // The user allowed this app's VPN before (Android asks only once).
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null)
        // The server row is matched by IP rather than by object, since the list may hold a newer
        // copy of that item.
        rowOf(fragment) { it is LocationListItem.ServerItem && it.serverEntity.ip == server.serverEntity.ip }.performClick()
        // The connection goes to the IKEv2 service (Robolectric records the start; the service's
        // own tunnel is tested with the VPN layer).
        val application = SettingsScreens.activity.application
        // peekNextStartedService only looks at the queue; nextStartedService below then takes the
        // same intent and compares its component with the IKEv2 service class.
        Host.waitUntil { org.robolectric.Shadows.shadowOf(application).peekNextStartedService() != null }
        assertEquals(ikev2.network.sdk.network.vpn.IKEv2VPNService::class.java.name,
            org.robolectric.Shadows.shadowOf(application).nextStartedService?.component?.className)
    }

    @Test
    fun favouriteIsAddedAndRemovedAndTheGroupFollows() {
        val fragment = openTab()
        // Expands the last country so that one of its servers becomes visible to favourite.
        val country = items(fragment).filterIsInstance<LocationListItem.CountryItem>().last()
        rowOf(fragment, country).findViewById<View>(R.id.group_indicator)!!.performClick()
        Host.waitUntil { items(fragment).any { it is LocationListItem.ServerItem && it.serverEntity.countryCode == country.countryEntity.countryCode } }
        val server = items(fragment).filterIsInstance<LocationListItem.ServerItem>().first { it.serverEntity.countryCode == country.countryEntity.countryCode }
        // Favourites are server items whose list type is FAVORITES, read from the current list on
        // every call.
        fun favourites() = items(fragment).filterIsInstance<LocationListItem.ServerItem>().filter { it.listType == app.servers2.ListItem.ListType.FAVORITES }
        rowOf(fragment) { it is LocationListItem.ServerItem && it.serverEntity.ip == server.serverEntity.ip }
            .findViewById<View>(R.id.favorite_indicator)!!.performClick()
        // Adding is shown by a FAVORITES item with the same IP as the tapped server.
        Host.waitUntil { favourites().any { it.serverEntity.ip == server.serverEntity.ip } }
        assertTrue(favourites().any { it.serverEntity.ip == server.serverEntity.ip })

        // Removal taps the indicator on the first row in the favourites group, not on the original
        // country row, and then expects that group to hold no servers.
        rowOf(fragment) { it is LocationListItem.ServerItem && it.listType == app.servers2.ListItem.ListType.FAVORITES }
            .findViewById<View>(R.id.favorite_indicator)!!.performClick()
        Host.waitUntil { favourites().isEmpty() }
        assertTrue(favourites().isEmpty())
    }
}

/** The Locations tab when its list can't be loaded. */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocationsErrorJobsTest {
    @After
    fun tearDown() = Host.stop()

    @Test
    fun listShowsItsErrorWhenLoadingFailsAndRetryReloadsIt() {
        // Turned off before the tab opens, so the first load of the list fails.
        TestBackend.server.setServerListDown(true)
        SettingsScreens.open(R.id.locations_navigation, R.id.locations_fragment) { email -> signUp(email, SettingsScreens.PASSWORD) }
        val fragment = SettingsScreens.current() as LocationsFragment
        val list = fragment.binding!!.locations
        // The failure shows as a LocationsErrorView row inside the same RecyclerView, not as a
        // separate view.
        Host.waitUntil { rows(list).any { it is LocationsErrorView } }
        assertTrue(Host.texts(list).toString(), rows(list).any { it is LocationsErrorView })

        // Turned back on before the retry, so the reload can succeed.
        TestBackend.server.setServerListDown(false)
        rows(list).filterIsInstance<LocationsErrorView>().first().findViewById<View>(R.id.try_again_btn)!!.performClick()
        val model = LocationsFragment.getLocationsModel(fragment)
        // Both conditions are needed: countries alone would not show that the error item is gone
        // from the list.
        Host.waitUntil { model.locations.value.any { it is LocationListItem.CountryItem } && model.locations.value.none { it is LocationListItem.ErrorItem } }
        assertTrue("${model.locations.value}", model.locations.value.none { it is LocationListItem.ErrorItem })
        Host.waitUntil { rows(list).any { it is LocationsListItemView } }
        assertTrue(Host.texts(list).toString(), rows(list).any { it is LocationsListItemView })
    }
}
