/*
 * Lists one country's servers in a one-column leanback grid and connects to the server that is
 * clicked. The country arrives in the arguments under "country", put there by the secondary
 * constructor. onCreate reads the country, sets the title and grid, then loads the servers from
 * ServerRepository in a coroutine. Those servers fill the ArrayObjectAdapter, which
 * ServerPresenter shows as city and ip.
 */
package countries

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.lifecycleScope
import app.locations.LocationsConfig
import app.locations.LocationsViewModel
import app.servers2.ServerEntity
import com.ellato.R
import com.ellato.tv.ui.user.country.Country
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import vpn.api.ServerRepository

/** The servers of one country; choosing one connects to it. */
class CountryFragment() : VerticalGridSupportFragment() {
    /**
     * The empty constructor lets the framework re-create the fragment; this one stores the country
     * in arguments, so it survives that re-creation.
     */
    constructor(country: Country) : this() {
        arguments = bundleOf("country" to country)
    }

    private val viewModel by viewModel<LocationsViewModel> { parametersOf(LocationsConfig(false)) }
    private val servers = ArrayObjectAdapter(ServerPresenter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails here if the fragment was made without a country in its arguments.
        val country = requireArguments().getParcelable<Country>("country")!!
        title = country.country
        gridPresenter = VerticalGridPresenter().apply { numberOfColumns = 1 }
        adapter = servers
        // Items only come from the servers adapter, which holds ServerEntity values, so the cast
        // holds.
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            viewModel.connectToServer(item as ServerEntity)
        }
        // Each listed server is swapped for the repository's entry with the same ip where one
        // exists, and kept as returned otherwise. setItems then replaces the whole list at once.
        lifecycleScope.launchWhenCreated {
            val repository = get<ServerRepository>()
            // A server's city is filled as the phone's list loaders fill it (getServerByName).
            servers.setItems(repository.getServersByCountry(country.countryCode).map { repository.getServerByName(it.ip) ?: it }, null)
        }
    }

    private class ServerPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            ViewHolder(View.inflate(parent.context, R.layout.tv_list_item, null))

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            val server = item as ServerEntity
            (viewHolder.view as TextView).text =
                viewHolder.view.context.getString(R.string.locations_item_city, server.city, server.ip)
        }

        /**
         * Nothing to release, because binding only sets text.
         */
        override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
    }
}
