/*
 * Holds the create-account dialog's data: the injected account type plus two flows, one for an
 * action outcome and one for form state. Each flow is exposed read-only through a StateFlow, while
 * callers write to the public mutable flow.
 */
package com.ellato.ui.onboarding.create

import analytics.AnalyticsTracker
import java.io.Serializable
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.core.ActionOutcome
import app.errors.CreateAccountUseCase

class CreateAccountDialogViewModel(
    val accountType: AccountType,
    val createAccountUseCase: CreateAccountUseCase,
    val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * Serializable so it can be stored in fragment arguments under "account_type".
     */
    sealed class AccountType : Serializable {

        @Keep
        data object Basic : AccountType()

        /**
         * Premium carries a purchase token, whereas Basic carries no data.
         */
        @Keep
        data class Premium(val purchaseToken: String) : AccountType()
    }

    /**
     * Null means no outcome has been published yet.
     */
    val mutableResult: MutableStateFlow<ActionOutcome<*>?> = MutableStateFlow(null)
    val result: StateFlow<ActionOutcome<*>?> = mutableResult.asStateFlow()

    /**
     * Starts with an empty email, an empty password and no error; the fragment overwrites it on
     * dismiss.
     */
    val mutableState: MutableStateFlow<CreateAccountDialogState> = MutableStateFlow(CreateAccountDialogState())
    val state: StateFlow<CreateAccountDialogState> = mutableState.asStateFlow()

    data class CreateAccountDialogState(
        val email: String = "",
        val password: String = "",
        val error: CreateAccountUseCase.CreateAccountFailure? = null
    )

}
