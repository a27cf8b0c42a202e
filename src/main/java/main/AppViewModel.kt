package main

import androidx.lifecycle.ViewModel
import app.traffic.ConnectionManager
import app.traffic.SingleHandledEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The TV activity's messages to the user, and the VPN state they come from. */
class AppViewModel(val connectionManager: ConnectionManager) : ViewModel() {
    private val toastState = MutableStateFlow<SingleHandledEvent<String>?>(null)
    val toasts: StateFlow<SingleHandledEvent<String>?> = toastState.asStateFlow()

    fun showToast(message: String) {
        toastState.value = SingleHandledEvent(message)
    }
}
