package addtraffic

import com.ellato.ui.addtraffic.AddTrafficFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows the ad the view model waits for through the screen's RewardedAdManager. */
class CollectStateCoroutine(
    private val fragment: AddTrafficFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AddTrafficFragment.getViewModel(fragment).adRequest.collect { request ->
            if (request != null) fragment.rewardedAdManager.show(request)
        }
    }
}
