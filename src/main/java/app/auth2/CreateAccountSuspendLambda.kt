/*
 * Signs up a new account. It builds a SignupInvoker from the request data and runs it through the
 * remote source with SignupResponseMapper. On success, the resulting LoginData goes to
 * handleLoginData, and that call's event is returned instead of the raw response.
 */
package app.auth2

import app.traffic.ActionEvent
import auth.remote.SignupInvoker
import auth.remote.SignupResponseMapper
import com.ellato.data.source.remote.hotbot.model.login.LoginData
import com.ellato.data.source.remote.hotbot.model.signup.SignupRequestData

class CreateAccountSuspendLambda(
    private val repository: DataAuthRepository,
    private val signupData: SignupRequestData
) {
    suspend operator fun invoke(

    ): ActionEvent<out Any> {
        val invoker = SignupInvoker(
            remoteApi = repository.remote,
            dataModel = signupData
        )
        val response = repository.remote.execute(
            event = invoker,
            dataMapper = SignupResponseMapper
        )
        if (response is ActionEvent.Success) {
            return repository.handleLoginData(response.resultData as LoginData)
        }
        // Any non-success response is returned unchanged, without touching stored login state.
        return response
    }
}
