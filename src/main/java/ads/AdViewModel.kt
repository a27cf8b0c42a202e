package ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Ad requests of a screen that offers a rewarded ad for more traffic. */
class AdViewModel : ViewModel() {

    sealed class AdEvent {
        /** Open the add-traffic screen, which shows the ad and credits its reward. */
        object WatchAd : AdEvent()
    }

    private val eventChannel = Channel<AdEvent>(Channel.BUFFERED)
    val adEvents = eventChannel.receiveAsFlow()

    fun watchAdClicked() {
        viewModelScope.launch { eventChannel.send(AdEvent.WatchAd) }
    }
}
