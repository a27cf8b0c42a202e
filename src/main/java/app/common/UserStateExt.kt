@file:JvmName("UserStateExt")

package app.common

import app.subscription.UserState

/*
 * The account-state questions AuthSessionHandler and ConnectionManager ask of a UserState. What
 * "may connect" means is read off ConnectionManager.connect: a state without it is refused with
 * SUBSCRIPTION_PROBLEM (hold), SUBSCRIPTION_PAUSED, a traffic problem (Basic) or EXPIRED.
 */

/** The account of a signed-in state; null for NoUser and Unknown. */
fun UserState.extractInfo(): UserState.User? = AppHelpers2.detailsOf(this)

/** A signed-in account, whatever its plan or status. */
fun UserState.hasAccount(): Boolean = AppHelpers2.hasDetails(this)

/** The free plan (Basic). */
fun UserState.isFree(): Boolean = AppHelpers2.isTimed(this)

/** An account on a paid plan, whatever its status: every account but Basic. */
fun UserState.isPremium(): Boolean = hasAccount() && !isFree()

/**
 * The VPN may be used: subscribed, in the grace period (problem code 1), or Basic with traffic
 * left.
 */
fun UserState.isTerminal(): Boolean = when (this) {
    is UserState.Subscribed -> true
    is UserState.ProblemWithSubscription -> subscriptionProblem == 1
    is UserState.Basic -> availableTraffic > 0L
    else -> false
}

/** A trial account: the guest account started without an e-mail. */
fun UserState.isTrial(): Boolean = extractInfo()?.guest == true

/** Whether connecting may go on to fetch the VPN credentials: the same test as [isTerminal]. */
val UserState.hasPendingData: Boolean
    get() = isTerminal()
