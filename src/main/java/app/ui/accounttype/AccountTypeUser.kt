package app.ui.accounttype

import app.errors.LoginFreemiumUseCase
import app.onboarding.getGuestIdentifier
import app.traffic.ActionEvent
import com.ellato.data.preferences.HotbotPreferences
import com.ellato.data.preferences.model.UserPrefData
import com.ellato.ui.chooseplan.ChoosePlanFragment
import org.koin.java.KoinJavaComponent

/**
 * The user as the account-type screen asks about it: the stored session's user, if any.
 */
class AccountTypeUser(private val data: UserPrefData?) {
    /** Signed in: an account that can be switched to Basic. */
    fun isBasic(): Boolean = data != null

    /** Already on the Basic (freemium) plan. */
    fun isFreemium(): Boolean = data?.freemium == true
}

val AccountTypeViewModel.user: AccountTypeUser
    get() = AccountTypeUser(KoinJavaComponent.get<HotbotPreferences>(HotbotPreferences::class.java).userData)

/**
 * Signs this device in to its Basic account (the freemium login with the device's identifier).
 */
class AccountTypeUserRepository(private val loginFreemium: LoginFreemiumUseCase) {
    suspend fun refresh(identifier: String): ActionEvent<Unit> = loginFreemium(identifier)
}

val AccountTypeViewModel.userRepository: AccountTypeUserRepository
    get() = AccountTypeUserRepository(KoinJavaComponent.get<LoginFreemiumUseCase>(LoginFreemiumUseCase::class.java))

/** The identifier the Basic login sends: the device's stored push token, as for a guest start. */
fun loadIdentifier(): String? = getGuestIdentifier()

/** The continue action's event for the Premium choice: the plans, opened from [openedFrom]. */
class NavigateToSubscription(val openedFrom: ChoosePlanFragment.OpenedFrom) : AccountTypeViewModel.Event()
