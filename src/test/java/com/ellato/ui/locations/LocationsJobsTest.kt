package com.ellato.ui.locations

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.locations2.LocationListItem
import com.ellato.R
import com.ellato.host.Host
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

/** The Locations tab and the auto-connect location picker. */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocationsJobsTest {
    @After
    fun tearDown() = Host.stop()

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun listShowsCountriesGroupedWithTheRecommendedOne() {
        SettingsScreens.open(R.id.locations_navigation, R.id.locations_fragment) { email -> signUp(email, SettingsScreens.PASSWORD) }
        val fragment = SettingsScreens.current() as LocationsFragment
        val model = LocationsFragment.getLocationsModel(fragment)
        Host.waitUntil { model.locations.value.any { it is LocationListItem.CountryItem } }
        val items = model.locations.value
        assertTrue("$items", items.any { it is LocationListItem.GroupHeaderItem })
        assertTrue("$items", items.any { it is LocationListItem.CountryItem })
        val list = fragment.binding!!.locations
        Host.waitUntil { list.childCount > 0 }
        val texts = Host.texts(list)
        assertTrue("$texts", texts.contains(fragment.getString(R.string.locations_recommended)))
    }

    @Test
    fun autoConnectPickerStoresAndShowsTheChoice() {
        SettingsScreens.open { email -> registerAccount(email, SettingsScreens.PASSWORD, "no-purchase") }
        SettingsScreens.current()!!.requireView().findViewById<View>(R.id.settings_section)!!.performClick()
        SettingsScreens.waitFor(R.id.settings_fragment)
        (SettingsScreens.current() as SettingsFragment).requireBinding.autoConnectSection.performClick()
        SettingsScreens.waitFor(R.id.select_location_fragment)
        val picker = SettingsScreens.current() as SelectLocationFragment
        val list = picker.binding.locationsList
        Host.waitUntil { rows(list).any { it is LocationsListItemView } }
        val row = rows(list).filterIsInstance<LocationsListItemView>().last()
        val chosen = Host.texts(row).first()
        row.findViewById<View>(R.id.radio_button)!!.performClick()
        Host.waitUntil { rows(list).filterIsInstance<LocationsListItemView>().any { it.checked && Host.texts(it).first() == chosen } }
        assertTrue(rows(list).filterIsInstance<LocationsListItemView>().any { it.checked && Host.texts(it).first() == chosen })

        SettingsScreens.tab().navigateUp()
        SettingsScreens.waitFor(R.id.settings_fragment)
        val label = (SettingsScreens.current() as SettingsFragment).requireBinding.autoConnectLocation
        Host.waitUntil { label.text.contains(chosen) }
        assertTrue("${label.text} / $chosen", label.text.contains(chosen))
    }
}
