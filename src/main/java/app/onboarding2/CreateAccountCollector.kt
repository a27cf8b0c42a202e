package app.onboarding2

import app.core.ActionOutcome
import com.ellato.databinding.CreateAccountDialogFragmentBinding
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The create button's job: reads the form, marks the attempt Idle (the loader shows), validates and
 * creates the account (CreateAccountAction), then publishes the result (DoCreateAccountAction).
 * Built by the Java click listener as a suspend block; the continuation argument is unused.
 */
class CreateAccountCollector(
    private val fragment: CreateAccountDialogFragment,
    private val binding: CreateAccountDialogFragmentBinding
) : suspend (CoroutineScope) -> Unit {

    constructor(
        fragment: CreateAccountDialogFragment,
        binding: CreateAccountDialogFragmentBinding,
        continuation: Continuation<*>?
    ) : this(fragment, binding)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val email = binding.emailInputLayout.editText?.text?.toString().orEmpty()
        val password = binding.password.text
        viewModel.mutableResult.value = ActionOutcome.Idle.INSTANCE
        DoCreateAccountAction(
            { CreateAccountAction(viewModel, email, password).invoke() },
            viewModel,
            email,
            password
        ).invoke()
    }
}
