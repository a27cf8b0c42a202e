/*
 * Drives the dialog's loading indicator from create-account outcomes. Idle shows the indicator,
 * creating it on first use, Failure hides it and re-enables the create button, and Success hides
 * it and dismisses the dialog.
 */
package obvator

import app.core.ActionOutcome
import app.ui.LoadingDialog
import app.ui.accounttype.DialogDismissListener
import com.ellato.ui.obvator.ObvaTorDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class CreateAccountProcessCollector(private val host: ObvaTorDialogFragment) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ActionOutcome.Failure) {
            val dismissJob = host.loadingDialog
            dismissJob?.hide()
            val binding = host.binding!!
            binding.createAccountBtn.isEnabled = true
        } else if (value is ActionOutcome.Success<*>) {
            val dismissJob2 = host.loadingDialog
            dismissJob2?.hide()
            host.dismiss()
        } else if (value is ActionOutcome.Idle) {
            var dismissJob3 = host.loadingDialog
            if (dismissJob3 != null) {
                dismissJob3.show()
            } else {
                dismissJob3 =
                    LoadingDialog(host.requireContext())
                dismissJob3.setOnDismissListener(DialogDismissListener(host, 1))
                dismissJob3.show()
            }
            // Caching it on the host lets later Failure or Success outcomes hide this same dialog
            // and lets later Idle outcomes reuse it.
            host.loadingDialog = dismissJob3
        }
    }
}
