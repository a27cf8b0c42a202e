/*
 * Continuation for the view model's suspending signupGuest call. On resume it saves the result,
 * sets the resume flag and calls OnboardingPromotionViewModel.createAccount again with itself.
 * That function can then read state and result to carry on from its suspension point.
 */
package app.onboarding;

import o8.d_2;

import q8.c_2;
import q8.e_2;

@e_2(c = "com.ellato.ui.onboarding.OnboardingPromotionViewModel", f = "OnboardingPromotionViewModel.kt", l = {86}, m = "signupGuest")
public final class SignupGuestContinuation extends c_2 {
    public Object result;
    public final OnboardingPromotionViewModel repository;
    public int state;

    public SignupGuestContinuation(OnboardingPromotionViewModel onboardingPromotionViewModel, d_2<? super SignupGuestContinuation> continuation) {
        super((d_2) continuation);
        this.repository = onboardingPromotionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as being resumed.
        this.state |= Integer.MIN_VALUE;
        return OnboardingPromotionViewModel.createAccount(this.repository, this);
    }
}
