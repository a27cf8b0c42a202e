/*
 * ViewModel holding the dependencies of the payment flow and a result StateFlow that starts as
 * null. The constructor checks every argument for null, reads the current auth state once, and
 * exposes mutableResult read-only through result. The class itself never writes to mutableResult.
 * The actions launched from PaymentWebBridge receive this ViewModel and run in its viewModelScope,
 * so they stop when the ViewModel is cleared.
 */
package app.payment;

import androidx.lifecycle.ViewModel;

import analytics.AnalyticsTracker;

import app.errors.AuthRepoHolder;

import app.repository.BillingRepositoryHolder;

import app.core.ActionOutcome;

import app.subscription.UserState;

import app.traffic.AuthSessionHandler;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// ============================================================================
// ViewModel
// ============================================================================

public final class PaymentViewModel extends ViewModel {
    // ------------------------------------------------------------------------
    // Зависимости
    // ------------------------------------------------------------------------

    public final AuthRepoHolder saveAccountDataUseCase;        // Сохранение учётных данных из строки
    public final BillingRepositoryHolder billingUseCase;       // Операции с биллингом
    public final AnalyticsTracker analytics;                          // Аналитика
    public final UserState sessionState;                       // Текущая сессия пользователя

    // ------------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------------

    public final MutableStateFlow<ActionOutcome<Boolean>> mutableResult;          // Внутренний StateFlow
    /**
     * Read-only view of mutableResult for collectors; only holders of mutableResult can emit.
     */
    public final StateFlow<ActionOutcome<Boolean>> result;               // Публичный read-only

    // ------------------------------------------------------------------------
    // Конструктор
    // ------------------------------------------------------------------------

    public PaymentViewModel(
            AuthSessionHandler sessionHandler,
            AuthRepoHolder saveAccountDataFromStringUseCase,
            BillingRepositoryHolder billingUseCase,
            AnalyticsTracker analytics) {
        super();
        Intrinsics.checkNotNullParameter(sessionHandler, "sessionHandler");
        Intrinsics.checkNotNullParameter(saveAccountDataFromStringUseCase, "saveAccountDataFromStringUseCase");
        Intrinsics.checkNotNullParameter(billingUseCase, "billingUseCase");
        Intrinsics.checkNotNullParameter(analytics, "analytics");

        this.saveAccountDataUseCase = saveAccountDataFromStringUseCase;
        this.billingUseCase = billingUseCase;
        this.analytics = analytics;
        // This is the flow's value at construction time, read once; later changes to the auth
        // state flow are not reflected in this field.
        this.sessionState = sessionHandler.getAuthStateFlow().getValue();
        // The initial value null means no outcome yet, so collectors of result see null until an
        // ActionOutcome is set.
        MutableStateFlow<ActionOutcome<Boolean>> mutableLiveData = StateFlowKt.MutableStateFlow(null);
        this.mutableResult = mutableLiveData;
        // asStateFlow wraps the same flow, so every value set on mutableResult is what result
        // reports, without a separate copy step.
        this.result = FlowKt.asStateFlow(mutableLiveData);
    }

}
