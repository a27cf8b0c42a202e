package com.ellato.ui.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ellato.databinding.PasswordEditTextViewBinding;
import com.skydoves.balloon.Balloon;

/**
 * Click on the password field's info icon: hides the keyboard, then shows the info balloon over
 * the icon a moment later, once the keyboard has gone.
 */
public final class PasswordInfoClickListener implements View.OnClickListener {
    public final PasswordEditTextViewBinding binding;

    public final PasswordEditTextView host;

    public PasswordInfoClickListener(PasswordEditTextViewBinding binding, PasswordEditTextView host) {
        this.binding = binding;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        View info = binding.infoIcon;
        Context context = host.getContext();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(info.getApplicationWindowToken(), 0);
        host.postDelayed(new Runnable() {
            @Override
            public void run() {
                Balloon balloon = host.infoBalloon;
                if (balloon != null) {
                    balloon.showAlignTop(binding.infoIcon, 0, 0);
                }
            }
        }, 100L);
    }
}
