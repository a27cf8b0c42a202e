package locations

import app.locations.LocationsViewModel
import app.servers2.ListItem
import app.servers2.ServerEntity
import com.ellato.ui.locations.LocationsFragment

/*
 * The Locations tab's list callbacks, one per adapter slot. Each reads the fragment's view model
 * when it fires, so none is resolved before the fragment is attached.
 */

private val LocationsFragment.locationsModel: LocationsViewModel
    get() = LocationsFragment.getLocationsModel(this)

/** A server row tapped: connect to that server. */
class ServerClickHandler(private val fragment: LocationsFragment) : (ServerEntity) -> Unit {
    override fun invoke(server: ServerEntity) = fragment.locationsModel.connectToServer(server)
}

/** A country row tapped: connect to the fastest server of that country code. */
class CountryClickHandler(private val fragment: LocationsFragment) : (String) -> Unit {
    override fun invoke(countryCode: String) = fragment.locationsModel.connectToCountry(countryCode)
}

/** A country's group indicator: a code expands that country in its group, null collapses. */
class CountryExpandHandler(private val fragment: LocationsFragment) : (ListItem.ListType, String?) -> Unit {
    override fun invoke(listType: ListItem.ListType, countryCode: String?) =
        fragment.locationsModel.loadLocations(countryCode?.let { LocationsViewModel.ConnectRequest(it, listType) })
}

/** The error row's try-again button: load the list again with the current selection. */
class ServerSelectHandler(private val fragment: LocationsFragment) : () -> Unit {
    override fun invoke() = fragment.locationsModel.loadLocations()
}

/** A server's star: add it to or remove it from the favourites. */
class ServerCheckedHandler(private val fragment: LocationsFragment) : (String, Boolean) -> Unit {
    override fun invoke(ip: String, favorite: Boolean) = fragment.locationsModel.changeFavoriteStatus(ip, favorite)
}
