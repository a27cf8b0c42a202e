/*
 * Listens to the connection view model's pending action flow and starts a Play in-app review
 * request for each emission. The request's completion goes to a ReviewFlowListener together with a
 * callback that reports back to the view model.
 */
package app.home.observers

import app.core.ReviewFlowListener
import com.google.android.play.core.review.ReviewManagerFactory
import com.ellato.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Encapsulates the logic that requests the in-app review flow whenever the pending action flow emits.
 */
internal class ObserveInAppReviewLambda(private val hostFragment: HomeFragment) {

    suspend operator fun invoke() {
        hostFragment.connectionViewModel.pendingActionFlow.collect(InAppReviewCollector(hostFragment))
    }

    private class InAppReviewCollector(private val hostFragment: HomeFragment) : FlowCollector<Unit> {

        override suspend fun emit(value: Unit) {
            // requireActivity throws if the fragment is not attached when the emission arrives.
            val activity = hostFragment.requireActivity()
            val callback = { hostFragment.connectionViewModel.onReviewFlowComplete() }
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener(ReviewFlowListener(manager, activity, callback))
        }

    }

}
