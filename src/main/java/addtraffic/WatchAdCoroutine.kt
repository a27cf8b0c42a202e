package addtraffic

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The ad flow of [viewModel], launched in its scope once per view model. */
class WatchAdCoroutine(
    private val viewModel: AddTrafficViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.watchAd()
}
