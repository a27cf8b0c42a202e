package app.review

import app.traffic.ConnectionManager
import app.traffic.ConnectionStatus
import com.ellato.data.preferences.HotbotPreferences
import com.ellato.data.preferences.model.ReviewCounterData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * When to ask for an in-app review: each successful connection counts in the review counter kept in
 * the preferences (ReviewCounterData), and the counter's needShow asks for the review until the
 * review flow has run (setShown).
 */
class InAppReviewUseCase(
    private val preferences: HotbotPreferences,
    connectionManager: ConnectionManager,
) {
    private val adapter = preferences.serializer.adapter(ReviewCounterData::class.java)

    private var counter: ReviewCounterData
        get() = preferences.preferences.getString(KEY, null)?.let { adapter.fromJson(it) }
            ?: ReviewCounterData.empty()
        set(value) = preferences.preferences.edit().putString(KEY, adapter.toJson(value)).apply()

    /**
     * Emits after each connection that succeeds while the flow is collected, when the counter asks
     * for the review. A connection already up when collecting starts is not counted again.
     */
    val reviewRequests: Flow<Unit> = connectionManager.vpnStateFlow
        .map { it?.status == ConnectionStatus.Status.CONNECTED }
        .distinctUntilChanged()
        .drop(1)
        .filter { it }
        .onEach { counter = counter.inc() }
        .filter { counter.needShow }
        .map { }

    fun setShown() {
        counter = counter.setShown()
    }

    private companion object {
        const val KEY = "reviewCounter"
    }
}
