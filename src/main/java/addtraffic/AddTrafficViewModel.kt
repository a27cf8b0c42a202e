package addtraffic

import androidx.lifecycle.ViewModel
import app.auth2.DataUserRepository
import app.traffic.ActionEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** Watches one rewarded ad and credits its reward on the backend. */
class AddTrafficViewModel(private val userRepository: DataUserRepository) : ViewModel() {

    sealed class Event {
        /** The reward was credited; the traffic left is in the user's state. */
        object TrafficAdded : Event()
        /** The ad closed before its reward. */
        object Closed : Event()
        class Error(val throwable: Throwable) : Event()
    }

    /** The ad flow running in viewModelScope; a new view does not start a second one. */
    @JvmField
    var watchAdJob: Job? = null

    private val mutableAdRequest = MutableStateFlow<CompletableDeferred<String?>?>(null)

    /** The ad waited for; the screen's RewardedAdManager shows it and completes it. */
    val adRequest: StateFlow<CompletableDeferred<String?>?> = mutableAdRequest

    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    suspend fun watchAd() {
        val request = CompletableDeferred<String?>()
        mutableAdRequest.value = request
        val event = try {
            val rewardId = request.await()
            if (rewardId == null) {
                Event.Closed
            } else {
                when (val result = userRepository.addTraffic(rewardId)) {
                    is ActionEvent.Success -> Event.TrafficAdded
                    is ActionEvent.ErrorEvent -> Event.Error(result.throwable)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Event.Error(e)
        } finally {
            mutableAdRequest.value = null
        }
        eventChannel.send(event)
    }
}
