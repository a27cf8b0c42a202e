/*
 * Shows the VPN status and current server as a page of the TV browse screen, with one button that
 * toggles the connection. As a MainFragmentAdapterProvider it gives BrowseSupportFragment its
 * adapter. It reports its data ready once its views are wired. Two coroutines tied to the view
 * lifecycle collect the view model's status and server flows into the two text views.
 */
package home

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.lifecycle.lifecycleScope
import app.vpn.ConnectionViewModel
import app.vpn.VpnStatusKt
import com.ellato.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The TV's home row: the VPN status, the current server and the connect button. */
class HomeFragment : Fragment(R.layout.tv_home_fragment), BrowseSupportFragment.MainFragmentAdapterProvider {
    private val viewModel by viewModel<ConnectionViewModel>()
    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(this)

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> = mainFragmentAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val status = view.findViewById<TextView>(R.id.tv_status)!!
        val server = view.findViewById<TextView>(R.id.tv_server)!!
        view.findViewById<Button>(R.id.tv_connect_button)!!.setOnClickListener { viewModel.toggleConnection() }
        // Collection pauses while the view is stopped and resumes when it starts again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiStatus.collect { status.setText(VpnStatusKt.statusText(it.connectionStatusText)) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.currentServer.collect {
                // A null server clears the line; otherwise city and country fill the
                // locations_item_city format.
                server.text = it?.let { getString(R.string.locations_item_city, it.city, it.country) } ?: ""
            }
        }
        // The safe call skips this when no browse host is attached yet.
        mainFragmentAdapter.fragmentHost?.notifyDataReady(mainFragmentAdapter)
    }
}
