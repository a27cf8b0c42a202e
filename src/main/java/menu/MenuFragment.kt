/*
 * Offers help and log-out buttons as a page of the TV browse screen. Help opens the
 * hotbot_help_url address through openUrl. Log-out runs LogoutUseCase.logout in a coroutine.
 */
package menu

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.lifecycle.lifecycleScope
import app.errors.LogoutUseCase
import com.ellato.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import util.openUrl

/** The TV's menu row: help and log out. */
class MenuFragment : Fragment(R.layout.tv_menu_fragment), BrowseSupportFragment.MainFragmentAdapterProvider {
    /**
     * Resolved lazily from Koin, on first use.
     */
    private val logoutUseCase: LogoutUseCase by inject()
    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(this)

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> = mainFragmentAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.tv_help_button)!!.setOnClickListener {
            requireContext().openUrl(getString(R.string.hotbot_help_url))
        }
        // Once logged out, the TV activity's navigator routes back to activation.
        view.findViewById<Button>(R.id.tv_logout_button)!!.setOnClickListener {
            // This uses the fragment's scope, not the view's, so logout is cancelled only when the
            // fragment itself is destroyed.
            lifecycleScope.launch { logoutUseCase.logout() }
        }
        // Tells the browse host that this page is ready; the safe call skips this while no host is
        // attached.
        mainFragmentAdapter.fragmentHost?.notifyDataReady(mainFragmentAdapter)
    }
}
