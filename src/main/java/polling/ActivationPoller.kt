package polling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Runs [check] every [intervalMillis] until it answers true or the poller is cancelled. */
class ActivationPoller(private val intervalMillis: Long, private val check: suspend () -> Boolean) {
    private var job: Job? = null

    fun start(scope: CoroutineScope): Job =
        scope.launch {
            while (isActive && !check()) delay(intervalMillis)
        }.also { job = it }

    fun cancel() {
        job?.cancel()
    }
}
