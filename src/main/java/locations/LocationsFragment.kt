/*
 * Shows the countries as a single leanback row, which reacts in two ways. A click asks
 * LocationsViewModel to connect to that country. A long press starts CountryActivity with the
 * country packed by CountryActivityArgs. The row's ArrayObjectAdapter is created up front and
 * filled later from the view model's locations flow, collected while the view is started.
 * CountryPresenter gets openCountry as a callback, so the long-press path runs back through the
 * fragment.
 */
package locations

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.lifecycle.lifecycleScope
import app.locations.LocationsConfig
import app.locations.LocationsViewModel
import app.locations2.LocationListItem
import com.ellato.R
import com.ellato.tv.ui.user.country.Country
import com.ellato.tv.ui.user.country.CountryActivity
import countries.CountryActivityArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The TV's locations row: the countries; a click connects to the country's fastest server,
 * pressing and holding opens the country to choose its city.
 */
class LocationsFragment : RowsSupportFragment() {
    private val viewModel by viewModel<LocationsViewModel> { parametersOf(LocationsConfig(false)) }
    private val countries = ArrayObjectAdapter(CountryPresenter(::openCountry))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A single row with header id 0 wraps the countries adapter. The outer adapter is set once
        // here, and later updates touch only the inner one.
        adapter = ArrayObjectAdapter(ListRowPresenter()).apply {
            add(ListRow(HeaderItem(0L, getString(R.string.ui_all_locations)), countries))
        }
        // Every item in the row is a Country, because the countries adapter is filled only with
        // Country values.
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            viewModel.connectToCountry((item as Country).countryCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only country items are kept, and each becomes a Country with its code, name and
            // server count. When a code repeats, only its first occurrence stays: codes A, B, A
            // give two cards, A then B.
            viewModel.locations.collect { items ->
                countries.setItems(
                    items.filterIsInstance<LocationListItem.CountryItem>()
                        .map { Country(it.countryEntity.countryCode, it.countryEntity.country, it.countryEntity.serversCount) }
                        .distinctBy { it.countryCode },
                    null
                )
            }
        }
    }

    /**
     * The extras hold the country under the key that CountryActivityArgs.fromBundle reads back.
     */
    private fun openCountry(country: Country) {
        startActivity(Intent(requireContext(), CountryActivity::class.java).putExtras(CountryActivityArgs(country).toBundle()))
    }

    private class CountryPresenter(private val onLongPress: (Country) -> Unit) : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            ViewHolder(View.inflate(parent.context, R.layout.tv_list_item, null))

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            val country = item as Country
            (viewHolder.view as TextView).text = country.country
            // Returning true consumes the long press, so the row's click listener does not also
            // connect to the country.
            viewHolder.view.setOnLongClickListener { true.also { onLongPress(country) } }
        }

        override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
            // Cleared on unbind so that a recycled view does not keep a listener for a country it
            // no longer shows.
            viewHolder.view.setOnLongClickListener(null)
        }
    }
}
