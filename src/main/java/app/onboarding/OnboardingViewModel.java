/*
 * Keeps the onboarding navigation args together with a mutable copy of their purchase token, which
 * can be reassigned while args stays unchanged.
 */
package app.onboarding;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingViewModel extends ViewModel {
    public final OnBoardingFragmentArgs args;
    public String purchaseToken;

    public OnboardingViewModel(OnBoardingFragmentArgs onBoardingFragmentArgs) {
        Intrinsics.checkNotNullParameter(onBoardingFragmentArgs, "args");
        this.args = onBoardingFragmentArgs;
        this.purchaseToken = onBoardingFragmentArgs.purchaseToken;
    }
}
