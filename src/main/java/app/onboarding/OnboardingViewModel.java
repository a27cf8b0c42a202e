package app.onboarding;

import androidx.lifecycle.ViewModel;

import c3.k0_2;

public final class OnboardingViewModel extends ViewModel {
    public final OnBoardingFragmentArgs args;
    public String purchaseToken;

    public OnboardingViewModel(OnBoardingFragmentArgs onBoardingFragmentArgs) {
        k0_2.f(onBoardingFragmentArgs, "args");
        this.args = onBoardingFragmentArgs;
        // Copied into a mutable field so it can change later while args keeps the value passed by
        // navigation.
        this.purchaseToken = onBoardingFragmentArgs.purchaseToken;
    }
}
