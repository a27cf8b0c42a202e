/*
 * Collects the add-transaction outcomes from the fragment's plan service and turns each one into
 * UI. A success opens the success dialog. A failure shows a toast and then navigates up. An Idle
 * outcome shows a loading dialog, and any other outcome is ignored. The suspending collect call
 * keeps running while the flow emits, so observe must be launched in a coroutine whose lifetime
 * matches the fragment.
 */
package app.chooseplan.actions

import android.util.Log
import app.core.ActionOutcome
import app.core.NavigationExtensionsKt.navigateUp
import app.logging.logTag
import app.repository.AddTransactionUseCase
import app.traffic.ApiException
import app.ui.LoadingDialog
import com.ellato.R
import com.ellato.ui.chooseplan.ChoosePlanFragment
import kotlinx.coroutines.flow.FlowCollector

class AddTransactionStateObserver(private val fragment: ChoosePlanFragment) {
    suspend fun observe() {
        fragment.planService.value.results.collect(AddTransactionStateCollector(fragment))
    }

    private class AddTransactionStateCollector(
        private val fragment: ChoosePlanFragment
    ) : FlowCollector<ActionOutcome<AddTransactionUseCase.AddTransactionResult>> {
        override suspend fun emit(value: ActionOutcome<AddTransactionUseCase.AddTransactionResult>) {
            when (value) {
                is ActionOutcome.Success -> ChoosePlanFragment.showSuccessDialog(
                    fragment, PlanResultCallback(value, fragment)
                )
                is ActionOutcome.Failure -> {
                    Log.e(fragment.logTag, "Can't add transaction. Cause ${value.throwable.message}", value.throwable)
                    fragment.getViewModel().showToast(
                        if (value.throwable is ApiException) {
                            (value.throwable as ApiException).run {
                                // The server message is used only when it is an ApiException whose
                                // code is not 500 and whose message is not blank. For example,
                                // code 404 with message "Plan expired" shows that text, while code
                                // 500 shows the generic string whatever its message says.
                                when {
                                    code == 500 -> fragment.getString(R.string.something_wrong)
                                    message.isNullOrBlank() -> fragment.getString(R.string.something_wrong)
                                    else -> message!!
                                }
                            }
                        } else fragment.getString(R.string.something_wrong),
                        1
                    )
                    // Runs after the toast for every failure, so the user always leaves this
                    // screen once adding the transaction fails.
                    navigateUp(fragment)
                }
                is ActionOutcome.Idle -> {
                    // The dialog is created once and kept on the fragment, with its dismiss
                    // handler attached. Later Idle emissions only show the same instance again.
                    when (fragment.loadingDialog) {
                        null -> fragment.loadingDialog = LoadingDialog(fragment.requireContext())
                            .apply { setOnDismissListener(DialogDismissHandler(fragment, 0)) }
                            .also { it.show() }
                        else -> fragment.loadingDialog!!.show()
                    }
                }
                else -> {}
            }
        }
    }
}
