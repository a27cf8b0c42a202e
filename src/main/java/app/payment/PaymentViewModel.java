package app.payment;

import androidx.lifecycle.ViewModel;

import app.analytics.Analytics;

import app.errors.AuthRepoHolder;

import app.repository.BillingRepositoryHolder;

import app.core.ActionOutcome;

import app.subscription.UserState;

import app.traffic.AuthSessionHandler;

import g9.j1_2;

import j9.k0_2;
import j9.m0_2;
import j9.y_2;

// ============================================================================
// ViewModel
// ============================================================================

public final class PaymentViewModel extends ViewModel {
    // ------------------------------------------------------------------------
    // Зависимости
    // ------------------------------------------------------------------------

    public final AuthRepoHolder saveAccountDataUseCase;        // Сохранение учётных данных из строки
    public final BillingRepositoryHolder billingUseCase;       // Операции с биллингом
    public final Analytics analytics;                          // Аналитика
    public final UserState sessionState;                       // Текущая сессия пользователя

    // ------------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------------

    public final y_2<ActionOutcome<Boolean>> mutableResult;          // Внутренний StateFlow
    public final k0_2<ActionOutcome<Boolean>> result;               // Публичный read-only

    // ------------------------------------------------------------------------
    // Конструктор
    // ------------------------------------------------------------------------

    public PaymentViewModel(
            AuthSessionHandler sessionHandler,
            AuthRepoHolder saveAccountDataFromStringUseCase,
            BillingRepositoryHolder billingUseCase,
            Analytics analytics) {
        super();
        // All four arguments pass through c3.k0_2.f before any field is assigned.
        c3.k0_2.f(sessionHandler, "sessionHandler");
        c3.k0_2.f(saveAccountDataFromStringUseCase, "saveAccountDataFromStringUseCase");
        c3.k0_2.f(billingUseCase, "billingUseCase");
        c3.k0_2.f(analytics, "analytics");

        this.saveAccountDataUseCase = saveAccountDataFromStringUseCase;
        this.billingUseCase = billingUseCase;
        this.analytics = analytics;
        // Read once at construction; later changes to authState are not reflected in sessionState.
        this.sessionState = sessionHandler.authState.getValue();
        // Created with null, so observers see null until an outcome is posted.
        y_2<ActionOutcome<Boolean>> mutableLiveData = m0_2.c(null);
        this.mutableResult = mutableLiveData;
        // Callers get only this view, so updates go through mutableResult inside the ViewModel.
        this.result = j1_2.c(mutableLiveData);
    }

}
