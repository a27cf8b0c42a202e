/*
 * One-shot layout listener: on the first layout change of the view it is registered on, it
 * unregisters itself and sets the binding's infoIcon height to that view's measured height.
 */
package com.ellato.ui.view;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.databinding.PasswordEditTextViewBinding;

public final class BindingLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PasswordEditTextViewBinding binding;

    public BindingLayoutChangeListener(PasswordEditTextViewBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Unregistering first means later layout passes do not repeat the resize.
        view.removeOnLayoutChangeListener(this);
        ViewGroup.LayoutParams params = this.binding.infoIcon.getLayoutParams();
        params.height = view.getMeasuredHeight();
        this.binding.infoIcon.requestLayout();
    }
}
