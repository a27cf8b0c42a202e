package trafficexceeded

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription.UserState
import app.traffic.AuthSessionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** The free user's traffic, and the way to premium, for the traffic-exceeded screen. */
class TrafficExceededViewModel(authSessionHandler: AuthSessionHandler) : ViewModel() {

    sealed class Event {
        object OpenPlans : Event()
    }

    /** The user's state; the screen stays while it is Basic with no traffic left. */
    val state: StateFlow<UserState> = authSessionHandler.authStateFlow

    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    fun goPremiumClicked() {
        viewModelScope.launch { eventChannel.send(Event.OpenPlans) }
    }
}
