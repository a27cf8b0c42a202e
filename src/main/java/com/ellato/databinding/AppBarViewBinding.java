/*
 * View binding for app_bar_view. Unlike the fragment bindings, its layout is inflated straight
 * into a caller-supplied parent, and that parent becomes the binding root. bind then requires
 * app_bar_wrapper, back_btn and title beneath it.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;

import java.util.Objects;

public final class AppBarViewBinding implements ViewBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView title;

    /**
     * bind requires the wrapper LinearLayout, but only the back button and title are exposed as
     * fields.
     */
    public AppBarViewBinding(@NonNull View rootView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.backButton = imageView;
        this.title = textView;
    }

    @NonNull
    public static AppBarViewBinding bind(@NonNull View rootView) {
        int i = R.id.app_bar_wrapper;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar_wrapper);
        if (linearLayout != null) {
            i = R.id.back_btn;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_btn);
            if (imageView != null) {
                i = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (textView != null) {
                    return new AppBarViewBinding(rootView, linearLayout, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static AppBarViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is mandatory because the layout's views are added into it rather than under a
        // root of their own.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.app_bar_view, parent);
        // Inflating with a root and no flag attaches the views into parent, so bind searches under
        // parent and getRoot later returns the parent itself.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
