/*
 * Page view that inflates its layout into itself and fills in a title, a text and an image for a
 * page number. bindPage(n) looks up the strings onboarding_page_title_n and onboarding_page_text_n
 * by name at runtime. The image comes from the drawable onboarding_n, except that page 1 always
 * uses robot2.
 */
package app.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;
import com.ellato.databinding.OnboardingPageViewBinding;

public final class OnboardingPageView extends FrameLayout {
    public OnboardingPageViewBinding binding;

    public OnboardingPageView(Context context, AttributeSet attributeSet, int i, int i2) {
        // The attribute set is dropped and null is passed instead. Bit 4 of i2 means no style
        // value was given, so the style falls back to 0; the adapter passes 6, which sets that
        // bit.
        super(context, null, (i2 & 4) != 0 ? 0 : i);
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout.
        this.binding = OnboardingPageViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private final OnboardingPageViewBinding getViewBinding() {
        OnboardingPageViewBinding onboardingPageViewBinding = this.binding;
        Intrinsics.checkNotNull(onboardingPageViewBinding);
        return onboardingPageViewBinding;
    }

    public final void bindPage(int i) {
        OnboardingPageViewBinding viewBinding = getViewBinding();
        // getIdentifier returns 0 for a name that does not exist, and getString(0) then throws
        // Resources.NotFoundException, so every page number used must have both strings.
        viewBinding.title.setText(getContext().getString(getResources().getIdentifier("onboarding_page_title_" + i, "string", getContext().getPackageName())));
        OnboardingPageViewBinding viewBinding2 = getViewBinding();
        viewBinding2.text.setText(getContext().getString(getResources().getIdentifier("onboarding_page_text_" + i, "string", getContext().getPackageName())));
        // For page 1 the fixed robot2 drawable is used, and onboarding_1 is never looked up.
        if (i == 1) {
            getViewBinding().image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.robot2));
            return;
        }
        getViewBinding().image.setImageResource(getResources().getIdentifier("onboarding_" + i, "drawable", getContext().getPackageName()));
    }
}
