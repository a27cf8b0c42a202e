/*
 * Holds the quick-connection screen's selected server and recent locations as state flows and
 * starts connections. Public mutable flows sit beside their read-only views, so other classes can
 * write them while the UI only reads.
 */
package app.home.observers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locations2.LocationListItem
import app.servers.ServersUseCase2
import app.servers2.ServerEntity
import app.traffic.ConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class QuickConnectionViewModel(
    val serversUseCase: ServersUseCase2,
    private val connectionManager: ConnectionManager,
) : ViewModel() {
    val mutableSelectedServer = MutableStateFlow<ServerEntity?>(null)
    val selectedServer = mutableSelectedServer.asStateFlow()
    val mutableRecentServers = MutableStateFlow<List<LocationListItem>>(emptyList())
    val recentServers = mutableRecentServers.asStateFlow()

    /**
     * Two separate coroutines in viewModelScope let the loaders run independently, and both are
     * cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            LoadRecommendedServers(this@QuickConnectionViewModel).load()
        }
        viewModelScope.launch {
            LoadLastConnectedServers(this@QuickConnectionViewModel).load()
        }
    }

    fun connectToServer(server: ServerEntity) {
        // This scope is not tied to the view model, so a connect in progress keeps running after
        // the view model is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            connectionManager.connect(server)
        }
    }
}
