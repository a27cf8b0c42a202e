package com.ellato.ui.onboarding.create

import analytics.Analytics
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import g9.j1_2
import j9.k0_2
import j9.m0_2
import j9.y_2
import kotlinx.parcelize.Parcelize
import app.core.ActionOutcome
import app.errors.CreateAccountUseCase

class CreateAccountDialogViewModel(
    val accountType: AccountType,
    val createAccountUseCase: CreateAccountUseCase,
    val analytics: Analytics
) : ViewModel() {

    /**
     * Parcelable so it can be stored in fragment arguments under "account_type".
     */
    sealed class AccountType : Parcelable {

        @Keep
        @Parcelize
        object Basic : AccountType()

        @Keep
        @Parcelize
        data class Premium(val purchaseToken: String) : AccountType()
    }

    /**
     * Null until an account creation outcome is posted.
     */
    val mutableResult: y_2<ActionOutcome<Unit>?> = m0_2.c(null)
    val result: k0_2<ActionOutcome<Unit>?> = j1_2.c(mutableResult)

    val mutableState: y_2<CreateAccountDialogState> = m0_2.c(CreateAccountDialogState())
    val state: k0_2<CreateAccountDialogState> = j1_2.c(mutableState)

    /**
     * Starts with empty email and password and no error.
     */
    data class CreateAccountDialogState(
        val email: String = "",
        val password: String = "",
        val error: CreateAccountUseCase.CreateAccountFailure? = null
    )

}
