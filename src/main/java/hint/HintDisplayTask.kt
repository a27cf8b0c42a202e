package hint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Keeps the hint up for a while, then dismisses it. */
class HintDisplayTask(private val hintView: HintView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(DISPLAY_MILLIS)
        withContext(Dispatchers.Main) { hintView.dismiss() }
    }

    companion object {
        const val DISPLAY_MILLIS = 5_000L
    }
}
