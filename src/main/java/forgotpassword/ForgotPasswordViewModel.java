/*
 * Holds the reset-password use case and two state flows for the dialog: the reset outcome, which
 * starts as null, and the dialog's email and error, which start with an empty email and no error.
 * Each mutable flow is exposed read-only through asStateFlow.
 */
package forgotpassword;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import app.core.ActionOutcome;
import app.errors.ResetPasswordUseCase;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ForgotPasswordViewModel extends ViewModel {
	public final ResetPasswordUseCase resetPasswordUseCase;
	public final MutableStateFlow<ActionOutcome> mutableResetState;
	public final StateFlow<ActionOutcome> resetState;
	public final MutableStateFlow<ForgotPasswordDialogState> mutableDialogState;
	public final StateFlow<ForgotPasswordDialogState> dialogState;

	public ForgotPasswordViewModel(ResetPasswordUseCase resetPasswordUseCase) {
		Intrinsics.checkNotNullParameter(resetPasswordUseCase, "resetPasswordUseCase");
		this.resetPasswordUseCase = resetPasswordUseCase;
		MutableStateFlow<ActionOutcome> mutableStateFlow = StateFlowKt.MutableStateFlow(null);
		this.mutableResetState = mutableStateFlow;
		this.resetState = FlowKt.asStateFlow(mutableStateFlow);
		MutableStateFlow<ForgotPasswordDialogState> mutableStateFlow2 = StateFlowKt.MutableStateFlow(new ForgotPasswordDialogState("", null));
		this.mutableDialogState = mutableStateFlow2;
		this.dialogState = FlowKt.asStateFlow(mutableStateFlow2);
	}

	/**
	 * Immutable snapshot of the email text and an optional reset failure; the email is never null,
	 * which is checked at construction.
	 */
	public static final class ForgotPasswordDialogState {
		public final String email;
		public final ResetPasswordUseCase.ResetPasswordFailure error;

		public ForgotPasswordDialogState() {
			this("", null);
		}

		public ForgotPasswordDialogState(String email, ResetPasswordUseCase.ResetPasswordFailure error) {
			Intrinsics.checkNotNullParameter(email, "email");
			this.email = email;
			this.error = error;
		}

		/**
		 * Value equality over both fields matters because a StateFlow ignores a new value equal to
		 * its current one, so setting the same email and error again wakes no collector.
		 */
		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof ForgotPasswordDialogState forgotPasswordDialogState)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.email, forgotPasswordDialogState.email)) {
				return false;
			}
			return Intrinsics.areEqual(this.error, forgotPasswordDialogState.error);
		}

		@Override
		public int hashCode() {
			// Example: email "a" with no error gives 97 * 31 + 0 = 3007, since a null error
			// contributes 0.
			return (this.email.hashCode() * 31) + (this.error == null ? 0 : this.error.hashCode());
		}

		@Override
		public String toString() {
			return "ForgotPasswordDialogState(email=" + this.email + ", error=" + this.error + ')';
		}
	}

}
