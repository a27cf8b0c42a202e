/*
 * View binding for choose_account_type_fragment, exposing the basic and premium wrappers, their
 * radio image buttons and a continue button. bind resolves six ids in order and throws with the
 * name of the first one absent; the header is among them and must exist, though no field holds it.
 * The layout root must be a LinearLayout.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;

public final class ChooseAccountTypeFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout basicWrapper;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final FrameLayout premiumWrapper;
    @NonNull
    public final ImageView radioBasicButton;
    @NonNull
    public final ImageView radioPremiumButton;
    @NonNull
    public final LinearLayout rootView;

    /**
     * Parameters follow bind's lookup order. The header LinearLayout is the fourth argument and
     * has no field, so the two FrameLayout parameters map to basicWrapper and premiumWrapper by
     * position.
     */
    public ChooseAccountTypeFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout, @NonNull Button button, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = rootView;
        this.basicWrapper = frameLayout;
        this.continueButton = button;
        this.premiumWrapper = frameLayout2;
        this.radioBasicButton = imageView;
        this.radioPremiumButton = imageView2;
    }

    @NonNull
    public static ChooseAccountTypeFragmentBinding bind(@NonNull View rootView) {
        // i is updated before each lookup, so if continue_btn is missing, for example, i holds
        // R.id.continue_btn and the exception names it.
        int i = R.id.basic_wrapper;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.basic_wrapper);
        if (frameLayout != null) {
            i = R.id.continue_btn;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.continue_btn);
            if (button != null) {
                i = R.id.header;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header);
                if (linearLayout != null) {
                    i = R.id.premium_wrapper;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.premium_wrapper);
                    if (frameLayout2 != null) {
                        i = R.id.radio_basic_btn;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.radio_basic_btn);
                        if (imageView != null) {
                            i = R.id.radio_premium_btn;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.radio_premium_btn);
                            if (imageView2 != null) {
                                // Reached only after all six lookups succeed. The LinearLayout
                                // cast fails with ClassCastException if the layout root changes
                                // type.
                                return new ChooseAccountTypeFragmentBinding((LinearLayout) rootView, frameLayout, button, linearLayout, frameLayout2, imageView, imageView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ChooseAccountTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ChooseAccountTypeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root. A true attachToParent then
        // adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.choose_account_type_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
